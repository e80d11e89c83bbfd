/*
 * Converts the response text into T with Gson, reading T from the subclass's generic superclass.
 * This needs a direct subclass with a concrete type argument, such as an anonymous
 * GsonParser<User>. When T is String, the text is returned unchanged.
 */
package com.elbevio.bclib.network.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 类描述：Gson解析器
 */

public abstract class GsonParser<T> extends StringParser<T> {

    @Override
    public T parseString(String result) {
        Object javaBean = result;
        Type superclass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        if (type != String.class) {
            Gson gson = new Gson();
            javaBean = gson.fromJson(result, type);
        }
        return (T) javaBean;
    }
}
