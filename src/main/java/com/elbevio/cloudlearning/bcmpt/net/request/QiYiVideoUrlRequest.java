/*
 * Fetches the URL list for one video file from file/urllist on the iqiyiUrl host and passes the
 * parsed IQYIVideoFormat to the callback. The request is signed only by the stored access token.
 */
package com.elbevio.cloudlearning.bcmpt.net.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.IQYIVideoFormat;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;

public class QiYiVideoUrlRequest extends HttpRequest<IQYIVideoFormat> {

    private String fileId;

    /**
     * The file id is stored unchanged and sent as file_id.
     */
    public QiYiVideoUrlRequest(String fileId) {
        this.fileId = fileId;
    }

    public void execute(ResponseCallback<IQYIVideoFormat> callback) {
        new RequestBuilder(HttpMethod.GET).setUrl(getFullUrl())
                .addFormField("access_token", ClUserInfo.getInstance().getQiYiToken().getAccessToken())
                .addFormField("file_id", fileId)
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.iqiyiUrl;
    }

    @Override
    protected String getPath() {
        return "file/urllist";
    }

    @Override
    protected Type getResponseType() {
        // The TypeToken keeps BaseResponse<IQYIVideoFormat> for Gson.
        return new TypeToken<BaseResponse<IQYIVideoFormat>>() {}.getType();
    }

}
