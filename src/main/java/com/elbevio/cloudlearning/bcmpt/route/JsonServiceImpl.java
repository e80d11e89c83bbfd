/*
 * Converts objects to and from JSON strings for ARouter's serialization service, using one Gson
 * created with the object, so init has nothing to set up; RouteManager's withObject fetches this
 * service to store a value as a JSON string.
 */
package com.elbevio.cloudlearning.bcmpt.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;

@NBSInstrumented
public class JsonServiceImpl implements SerializationService {

    private Gson gson = new Gson();

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clzz) {
        Gson gson = this.gson;
        // The field always holds a Gson, so the check is false and the call goes through
        // NBSGsonInstrumentation with that same instance.
        return !(gson instanceof Gson) ? gson.fromJson(input, clzz)
                : NBSGsonInstrumentation.fromJson(gson, input, clzz);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // This method calls Gson directly, without the instrumentation wrapper.
        return gson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        Gson gson = this.gson;
        return !(gson instanceof Gson) ? gson.toJson(instance)
                : NBSGsonInstrumentation.toJson(gson, instance);
    }
}
