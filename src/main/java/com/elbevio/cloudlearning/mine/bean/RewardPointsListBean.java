package com.elbevio.cloudlearning.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 积分明细：一页积分记录
 */
public class RewardPointsListBean {
    @SerializedName("rows")
    private List<RewardPointsRowsBean> rows;

    public List<RewardPointsRowsBean> getRows() {
        return rows;
    }
}
