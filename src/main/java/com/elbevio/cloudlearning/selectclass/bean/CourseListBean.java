/*
 * Gson-mapped holder pairing a chooseCourseId string with a list of CourseBean entries. The
 * setters and getters store and return the same references, with no copying or validation.
 */
package com.elbevio.cloudlearning.selectclass.bean;

import com.google.gson.annotations.SerializedName;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;

import java.io.Serializable;
import java.util.List;

public class CourseListBean implements Serializable {

    @SerializedName("chooseCourseId")
    private String chooseCourseId;
    public String getChooseCourseId() {
        return chooseCourseId;
    }

    public void setChooseCourseId(String chooseCourseId) {
        this.chooseCourseId = chooseCourseId;
    }

    /**
     * A JSON null or a missing courseDtoList key leaves this field null, so callers must check it
     * before iterating.
     */
    @SerializedName("courseDtoList")
    private List<CourseBean> courseDtoList;

    public List<CourseBean> getCourseDtoList() {
        return courseDtoList;
    }

    public void setCourseDtoList(List<CourseBean> courseDtoList) {
        this.courseDtoList = courseDtoList;
    }

}
