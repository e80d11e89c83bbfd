/*
 * Reports a button click together with a business level to the ips_button_click_puv log on the
 * logs host. All data is carried in the path of a GET, and getPath reads the app version, area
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

public class ButtonClickLevelRequest extends HttpRequest<Object> {

    private String buttonName;
    private String busiLevel;

    /**
     * Both values are stored unchanged; nulls later appear as the text "null" inside the brackets.
     */
    public ButtonClickLevelRequest(String buttonName, String busiLevel) {
        this.buttonName = buttonName;
        this.busiLevel = busiLevel;
    }

    public void execute(ResponseCallback<Object> callback) {
        // No form fields are added; everything this report carries is already in the path.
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
        // The same log and pairs as ButtonClickRequest plus busilevel: button "b" with level "2"
        // ends "...buttonname[b]busilevel[2]".
        return "ips_button_click_puv/stat.png?version[" + DeviceInfo.getAppVersionName(AppInitializer.application)
                + "]citycode[" + ClUserInfo.getInstance().getAreaCode()
                + "]userid[" + ClUserInfo.getInstance().getStudentId()
                + "]usertype[1]device[android]deviceid[" + HttpHeaders.deviceId
                + "]devicetype[android]buttonname[" + buttonName
                + "]busilevel[" + busiLevel
                + "]";
    }

    @Override
    protected Type getResponseType() {
        // The reply is parsed as BaseResponse<Object> since no typed payload is used.
        return new TypeToken<BaseResponse<Object>>() {}.getType();
    }

}
