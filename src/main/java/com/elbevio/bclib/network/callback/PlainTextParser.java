/*
 * Returns the response text as the result; a subclass may override toText to change it before it
 * reaches onSuccess.
 */
package com.elbevio.bclib.network.callback;

/**
 * 类描述：纯文本
 */

public abstract class PlainTextParser extends StringParser<String> {

    @Override
    public String parseString(String realData) {
        return toText(realData);
    }

    public String toText(String realData) {
        return realData;
    }

}
