package com.elbevio.cloudlearning.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 消息列表：一页消息
 */
public class MessageListBean {
    @SerializedName("rows")
    private List<MessageRowsBean> rows;

    public List<MessageRowsBean> getRows() {
        return rows;
    }
}
