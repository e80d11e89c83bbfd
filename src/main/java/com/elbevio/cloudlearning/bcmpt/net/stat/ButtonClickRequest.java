/*
 * Reports a plain button click to the ips_button_click_puv log on the logs host, as a GET for
 * stat.png. The button name is the only per-request input, and getPath adds the app version, area
 * code, student id and device id each time it runs.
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

public class ButtonClickRequest extends HttpRequest<Object> {

    private String buttonName;

    /**
     * The name is stored unchanged, not escaped, and written between the brackets of buttonname.
     */
    public ButtonClickRequest(String buttonName) {
        this.buttonName = buttonName;
    }

    public void execute(ResponseCallback<Object> callback) {
        // Only headers are attached; the path carries all reported values.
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
        // Button "play" ends the path with "...devicetype[android]buttonname[play]". The shared
        // device fields are the same as in the other stat requests.
        return "ips_button_click_puv/stat.png?version[" + DeviceInfo.getAppVersionName(AppInitializer.application)
                + "]citycode[" + ClUserInfo.getInstance().getAreaCode()
                + "]userid[" + ClUserInfo.getInstance().getStudentId()
                + "]usertype[1]device[android]deviceid[" + HttpHeaders.deviceId
                + "]devicetype[android]buttonname[" + buttonName
                + "]";
    }

    @Override
    protected Type getResponseType() {
        // The reply is parsed as BaseResponse<Object>.
        return new TypeToken<BaseResponse<Object>>() {}.getType();
    }

}
