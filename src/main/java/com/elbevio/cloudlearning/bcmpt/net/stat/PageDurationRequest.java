/*
 * Reports how long a page was shown to the ips_page_duration log on the logs host, as a GET for
 * stat.png. The constructor normalises the start and end strings, and getPath places them with the
 * page name and the device fields into name[value] pairs.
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

public class PageDurationRequest extends HttpRequest<Object> {

    private String startTime;
    private String endTime;
    private String pageName;

    public PageDurationRequest(String startTime, String endTime, String pageName) {
        // Spaces become '@' so the time text holds no spaces inside the path: "x y" becomes "x@y".
        // A null start or end time throws NullPointerException here.
        this.startTime = startTime.replace(" ", "@");
        this.endTime = endTime.replace(" ", "@");
        // The page name is kept as given, with no replacement or escaping.
        this.pageName = pageName;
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
        // The six trailing pairs are always sent empty, which keeps the same key set as the
        // button-detail log.
        return "ips_page_duration/stat.png?version[" + DeviceInfo.getAppVersionName(AppInitializer.application)
                + "]citycode[" + ClUserInfo.getInstance().getAreaCode()
                + "]userid[" + ClUserInfo.getInstance().getStudentId()
                + "]usertype[1]device[android]deviceid[" + HttpHeaders.deviceId
                + "]devicetype[android]stime[" + startTime
                + "]etime[" + endTime
                + "]pagename[" + pageName
                + "]claid[]cucid[]cucno[]courseid[]levelid[]qstid[]";
    }

    @Override
    protected Type getResponseType() {
        // The reply is parsed as BaseResponse<Object>.
        return new TypeToken<BaseResponse<Object>>() {}.getType();
    }

}
