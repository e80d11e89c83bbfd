/*
 * One page of messages that Gson fills from the JSON "rows" array; ListPager reads the rows
 * through getRows, which returns null when that key is absent.
 */
package com.elbevio.cloudlearning.mine.bean;

import com.elbevio.cloudlearning.mine.views.recycler.ListPager;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 消息列表：一页消息
 */
public class MessageListBean implements ListPager.Page<MessageRowsBean> {
    @SerializedName("rows")
    private List<MessageRowsBean> rows;

    @Override
    public List<MessageRowsBean> getRows() {
        return rows;
    }
}
