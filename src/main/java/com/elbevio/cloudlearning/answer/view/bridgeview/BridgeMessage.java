/*
 * Holds one bridge message as five optional strings and converts it to and from JSON. toJson
 * writes a single object, and parseMessages reads a JSON array of such objects into a list. Both
 * go through the instrumentation helpers instead of calling the JSON classes' own parse and
 * toString directly.
 */
package com.elbevio.cloudlearning.answer.view.bridgeview;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class BridgeMessage {

    private String responseId;
    private String responseData;
    private String data;
    private String callbackId;
    private String handlerName;

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        JSONObject bj = new JSONObject();
        String json;
        try {
            // JSONObject.put with a null value removes the key, so unset fields are left out of
            // the output instead of being written as null.
            bj.put("callbackId", getCallbackId());
            bj.put("data", getData());
            bj.put("handlerName", getHandlerName());
            bj.put("responseData", getResponseData());
            bj.put("responseId", getResponseId());
            // bj is always a JSONObject here, so the instrumented toString branch is the one
            // taken.
            json = (bj instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString((JSONObject) bj) : bj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the caller gets null rather than an exception.
            json = null;
        }
        return json;
    }

    public static List<BridgeMessage> parseMessages(String jsonStr) {
        List<BridgeMessage> messages = new ArrayList<>();
        try {

            // Input that is not a JSON array throws JSONException, which is caught below and
            // yields an empty list.
            JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                BridgeMessage message = new BridgeMessage();
                // A non-object element throws here and ends parsing, but messages parsed before it
                // are still returned.
                JSONObject obj = jsonArray.getJSONObject(i);

                // A missing key becomes null. getString also accepts non-string values and returns
                // their text, so a number 5 becomes "5".
                message.setHandlerName(obj.has("handlerName") ? obj.getString("handlerName") : null);
                message.setCallbackId(obj.has("callbackId") ? obj.getString("callbackId") : null);
                message.setResponseData(obj.has("responseData") ? obj.getString("responseData") : null);
                message.setResponseId(obj.has("responseId") ? obj.getString("responseId") : null);
                message.setData(obj.has("data") ? obj.getString("data") : null);
                messages.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }
}
