/*
 * Queries a student's points details page by page. All four parameters are stored as strings at
 * construction, and execute sends them as form fields in a GET with the shared headers.
 * getResponseType names BaseResponse<RewardPointsListBean> as the type to decode.
 */
package com.elbevio.cloudlearning.mine.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.mine.bean.RewardPointsListBean;

import java.lang.reflect.Type;

/**
 * 查看学生积分信息
 */
public class RewardPointsListRequest extends HttpRequest<RewardPointsListBean> {
    private String studentId;
    private String pageNo;
    private String pageSize;
    private String showAll;

    /**
     * All four parameters are Strings, and their order here differs from the field order, so
     * swapped arguments still compile and send the wrong values; callers must pass them by
     * position exactly as declared.
     */
    public RewardPointsListRequest(String pageNo,String pageSize, String showAll, String studentId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.showAll = showAll;
        this.studentId = studentId;
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "scoreApp/queryScoreDetailNew";
    }

    public void execute(ResponseCallback<RewardPointsListBean> responseCallback) {
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("pageNo", pageNo)
                .addFormField("pageSize", pageSize)
                .addFormField("showAll", showAll)
                .addFormField("studentId", studentId)
                .execute(this, responseCallback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<RewardPointsListBean>>() {
        }.getType();
    }

}
