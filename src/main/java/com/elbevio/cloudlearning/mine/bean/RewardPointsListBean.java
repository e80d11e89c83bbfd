/*
 * One page of points records that Gson fills from the "rows" array. A missing array leaves getRows
 * null, and ListPager treats that as no rows.
 */
package com.elbevio.cloudlearning.mine.bean;

import com.elbevio.cloudlearning.mine.views.recycler.ListPager;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 积分明细：一页积分记录
 */
public class RewardPointsListBean implements ListPager.Page<RewardPointsRowsBean> {
    @SerializedName("rows")
    private List<RewardPointsRowsBean> rows;

    @Override
    public List<RewardPointsRowsBean> getRows() {
        return rows;
    }
}
