/*
 * Stand-in for the NetworkBench (Tingyun) monitoring agent, which no registry serves:
 * its org.json JSONArray wrapper, which hands the call on unchanged.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {

    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }
}
