/*
 * Stand-in for the NetworkBench (Tingyun) monitoring agent, which no registry serves:
 * its org.json JSONObject wrappers, which hand each call on unchanged.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
