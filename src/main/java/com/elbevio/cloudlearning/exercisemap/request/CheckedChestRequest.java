/*
 * Sends a GET to the chest check path with the student id and four course fields, and parses the
 * reply as a BaseResponse wrapping TreasureBoxBean for the callback.
 */
package com.elbevio.cloudlearning.exercisemap.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.exercisemap.bean.TreasureBoxBean;

import java.lang.reflect.Type;

/**
 * The course is kept by reference, so any changes made to it before execute are what gets sent.
 */
public class CheckedChestRequest extends HttpRequest<TreasureBoxBean>{

    private CourseBean course;

    public CheckedChestRequest(CourseBean course){
        this.course = course;
    }

    /**
     * Values are read at execute time, so a null course fails here rather than in the constructor.
     */
    public void execute(ResponseCallback<TreasureBoxBean> callback) {
        // Only five form fields go out: student id, course start time, term id, course id and
        // class id. This is a much smaller set than GetChestRequest sends for the same course.
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())//添加公共头
                .addFormField("studentId", ClUserInfo.getInstance().getStudentId())
                .addFormField("startTime", course.getStartTime()+"")
                .addFormField("termId", course.getTermId())
                .addFormField("courseId", course.getId())//课程Id
                .addFormField("classId",course.getClassId())
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "chestServerApp/checkedChest";
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic response type at runtime for parsing.
        return new TypeToken<BaseResponse<TreasureBoxBean>>(){}.getType();
    }
}
