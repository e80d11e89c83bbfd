/*
 * Reports a button click, with its page and course context, to the logs host as a GET for
 * stat.png. The query is a run of name[value] pairs. The constructor only stores eight values, and
 * getPath builds the whole string, reading the app version, area code, student id and device id
 * each time it runs. No form fields are sent, and the reply is parsed as an untyped
 * BaseResponse<Object>.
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

public class ButtonClickDetailRequest extends HttpRequest<Object> {

    private String pageName;
    private String buttonName;
    private String claId;
    private String cucId;
    private String cucNo;
    private String courseId;
    private String levelId;
    private String qstId;

    /**
     * The values are kept as given: none is escaped, so a bracket inside one changes how the pairs
     * read, and a null one is written as "null".
     */
    public ButtonClickDetailRequest(
            String pageName,
            String buttonName,
            String claId,
            String cucId,
            String cucNo,
            String courseId,
            String levelId,
            String qstId) {
        this.pageName = pageName;
        this.buttonName = buttonName;
        this.claId = claId;
        this.cucId = cucId;
        this.cucNo = cucNo;
        this.courseId = courseId;
        this.levelId = levelId;
        this.qstId = qstId;
    }

    public void execute(ResponseCallback<Object> callback) {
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
        // Page "home" and button "play" give "...pagename[home]buttonname[play]claid[...".
        // usertype is always 1, and device and devicetype are always android.
        return "ips_button_click/stat.png?version[" + DeviceInfo.getAppVersionName(AppInitializer.application)
                + "]citycode[" + ClUserInfo.getInstance().getAreaCode()
                + "]userid[" + ClUserInfo.getInstance().getStudentId()
                + "]usertype[1]device[android]deviceid[" + HttpHeaders.deviceId
                + "]devicetype[android]pagename[" + pageName
                + "]buttonname[" + buttonName
                + "]claid[" + claId
                + "]cucid[" + cucId
                + "]cucno[" + cucNo
                + "]courseid[" + courseId
                + "]levelid[" + levelId
                + "]qstid[" + qstId
                + "]";
    }

    @Override
    protected Type getResponseType() {
        // The payload type is Object, because the caller needs only success or failure from this
        // report.
        return new TypeToken<BaseResponse<Object>>() {}.getType();
    }

}
