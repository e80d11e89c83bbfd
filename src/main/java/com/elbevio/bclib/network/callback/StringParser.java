/*
 * Base for callbacks that get the body already read as a string, which CallResult passes to
 * parseString.
 */
package com.elbevio.bclib.network.callback;

/**
 * 类描述：解析成String
 */

public abstract class StringParser<T> extends CallbackAdapter<T> {

    public abstract T parseString(String result);
}
