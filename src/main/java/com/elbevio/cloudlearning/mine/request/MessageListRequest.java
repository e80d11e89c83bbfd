/*
 * Sends a paged query for the message list, with the reply decoded into MessageListBean. The
 * constructor stores the page number and page size as strings. execute builds and sends a GET with
 * the shared headers. getResponseType supplies the generic type BaseResponse<MessageListBean>.
 */
package com.elbevio.cloudlearning.mine.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.mine.bean.MessageListBean;

import java.lang.reflect.Type;

/**
 * 消息列表查询接口
 */
public class MessageListRequest extends HttpRequest<MessageListBean> {

    private String pageNo;
    private String pageSize;

    public MessageListRequest(String pageNo, String pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "imHistoryLogApp/queryIMHistoryLog";
    }

    /**
     * Every call builds a new GET request. The "to" value is read from ClUserInfo when execute runs,
     * not when the request is constructed, so it follows the current user at send time.
     */
    public void execute(ResponseCallback<MessageListBean> responseCallback) {
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("pageNo", pageNo)
                .addFormField("pageSize", pageSize)
                .addFormField("to", ClUserInfo.getInstance().getEsemobAcount())
                .execute(this, responseCallback);
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure, so the nested MessageListBean type is still known at run
        // time.
        return new TypeToken<BaseResponse<MessageListBean>>() {
        }.getType();
    }

}
