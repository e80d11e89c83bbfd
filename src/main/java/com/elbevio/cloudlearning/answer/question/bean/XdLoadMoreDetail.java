/*
 * Gson-mapped paging request: id names what to load, and data holds the page number and page size
 * as ints.
 */
package com.elbevio.cloudlearning.answer.question.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XdLoadMoreDetail implements Serializable{

    @SerializedName("id")
    public String id;

    @SerializedName("data")
    public PageInfo data;

    public class PageInfo {
        @SerializedName("page")
        public int page;
        @SerializedName("pageSize")
        public int pageSize;
    }
}
