/*
 * Asks studentOpusServerApp/removeStudentOpus under the API base to remove the student work
 * identified by opusId.
 */
package com.elbevio.cloudlearning.answer.question.request;

import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

/**
 * Description：删除学生作品<br/>
 */
public class RemoveOpusRequest extends HttpRequest<Object> {

    /**
     * Sent unchanged as the id field.
     */
    private String opusId;

    public RemoveOpusRequest(String opusId) {
        this.opusId = opusId;
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "studentOpusServerApp/removeStudentOpus";
    }

    public void execute(ResponseCallback<Object> callback) {
        // Sends a GET whose only form field is id, with the response typed as Object, so the
        // callback gets no specific result type.
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("id", opusId)
                .execute(this, callback);
    }
}
