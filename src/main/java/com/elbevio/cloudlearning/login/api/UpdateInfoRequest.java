/*
 * Updates profile data by posting a JSON body to supplyInfoApp/updateInfo under
 * AppConfig.apiBaseUrl. The constructor stores areaCode, realName and gridId. When execute runs,
 * buildParams combines them with the current uid from ClUserInfo into a HashMap and serializes it
 * with Gson. The server's BaseResponse is read with an untyped payload.
 */
package com.elbevio.cloudlearning.login.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;

import java.lang.reflect.Type;
import java.util.HashMap;

public class UpdateInfoRequest extends HttpRequest<Object> {
    private String areaCode;
    private String realName;
    private String gridId;
    /**
     * Package-private and rebuilt by every buildParams call, so it holds only the map from the
     * latest execute.
     */
    HashMap<String, String> params;

    public UpdateInfoRequest(String areaCode, String realName, String gridId) {
        this.areaCode = areaCode;
        this.realName = realName;
        this.gridId = gridId;
    }


    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "supplyInfoApp/updateInfo";
    }
    public void execute(ResponseCallback<Object> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders());
        // Unlike the other requests here, the data goes out as body text rather than form fields.
        requestBuilder.setBodyText(buildParams());
        requestBuilder.execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<Object>>() {}.getType();
    }

    private String buildParams() {
        params = new HashMap<>();
        // The JSON keys are not the field names: gridId is sent as "grid" and realName as
        // "realname". A HashMap does not fix key order, so the JSON key order can vary.
        params.put("areaCode", areaCode);
        // The uid is read at build time, so it is the user signed in when execute runs.
        params.put("uid", ClUserInfo.getInstance().getUid());
        params.put("grid", gridId);
        params.put("realname", realName);
        Gson gson = new Gson();
        return gson.toJson(params);
    }
}
