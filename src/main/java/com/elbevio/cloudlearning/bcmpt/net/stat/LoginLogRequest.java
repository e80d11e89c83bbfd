/*
 * Logs a login to the ipsloginlog endpoint on the logs host with a GET for stat.png. It takes no
 * inputs: getPath reads the app version, area code, student id and device id each time it runs,
 * and always ends with islogin[1].
 */
package com.elbevio.cloudlearning.bcmpt.net.stat;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.util.DeviceInfo;

import java.lang.reflect.Type;

public class LoginLogRequest extends HttpRequest<Object> {

    public void execute(ResponseCallback<Object> callback) {
        // Only the shared headers are attached; no form fields are sent.
        new RequestBuilder(HttpMethod.GET).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.logsUrl;
    }

    @Override
    protected String getPath() {
        // Each value is read at call time, so the log shows the user held by ClUserInfo when the
        // path is built, not when the object was made.
        return "ipsloginlog/stat.png?version[" + DeviceInfo.getAppVersionName(AppInitializer.application)
                + "]citycode[" + ClUserInfo.getInstance().getAreaCode()
                + "]userid[" + ClUserInfo.getInstance().getStudentId()
                + "]usertype[1]device[android]deviceid[" + HttpHeaders.deviceId
                + "]devicetype[android]islogin[1]";
    }

    @Override
    protected Type getResponseType() {
        // The reply is parsed as BaseResponse<Object>.
        return new TypeToken<BaseResponse<Object>>() {}.getType();
    }

}
