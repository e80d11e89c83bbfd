/*
 * Resubmits a student work. execute serialises XdResubmitStudentOpusParams to JSON with the
 * GsonProvider Gson and POSTs it as the body to studentOpusServerApp/resubmitStudentOpus,
 * expecting a String response.
 */
package com.elbevio.cloudlearning.answer.question.request;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.answer.question.bean.XdResubmitStudentOpusParams;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.GsonProvider;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

/**
 * Description：重新提交作品<br/>
 */

@NBSInstrumented
public class ResubmitOpusRequest extends HttpRequest<String> {

    private XdResubmitStudentOpusParams params;

    public ResubmitOpusRequest(XdResubmitStudentOpusParams params) {
        this.params = params;
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "studentOpusServerApp/resubmitStudentOpus";
    }

    public void execute(ResponseCallback<String> callback) {
        // Starts empty, so if serialisation throws, the stack trace is printed and the POST still
        // goes out with an empty body.
        String bodyText = "";
        try {
            Gson gson = GsonProvider.getGson();
            // For a non-null gson the instanceof test holds, so NBSGsonInstrumentation.toJson
            // produces the text.
            bodyText = !(gson instanceof Gson) ? gson.toJson(params) : NBSGsonInstrumentation.toJson((Gson) gson, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Headers come from HttpHeaders.getHeaders(), given to setParams as in the other requests.
        new RequestBuilder(HttpMethod.POST)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .setBodyText(bodyText)
                .execute(this, callback);
    }

}
