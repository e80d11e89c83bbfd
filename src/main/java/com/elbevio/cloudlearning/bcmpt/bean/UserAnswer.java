/*
 * Holds one sub-question answer sent from the page: the question id, an answer type, a list of
 * answer strings, and extras for photo, work and interactive answers. The id and the extras have
 * setters, so file paths, upload results and request ids can be filled in after parsing. type and
 * data stay read-only. Instances are kept in AnswerQuestionHelpUtils.userAnswerMap.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;
import java.util.List;

public class UserAnswer implements Serializable {

    /**
     * 页面传来的一道小题的作答：type 作答类型，data 作答内容；拍照、作品和互动题另带文件和数据
     */
    private String queId;
    private int type;
    /**
     * Returned without a copy, so changing the returned list changes this answer.
     */
    private List<String> data;
    /**
     * The two paths are set separately, and nothing keeps them in step.
     */
    private String localUrl;
    private String remoteUrl;
    private String imgSourceStatus;
    private String requestId;
    private String opusImgUrl;
    /**
     * A length held as a string, not a number.
     */
    private String opusLength;
    private String opusUrl;
    private String interactiveData;

    public String getQueId() {
        return queId;
    }

    public int getType() {
        return type;
    }

    public List<String> getData() {
        return data;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getImgSourceStatus() {
        return imgSourceStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getOpusImgUrl() {
        return opusImgUrl;
    }

    public String getOpusLength() {
        return opusLength;
    }

    public String getOpusUrl() {
        return opusUrl;
    }

    public String getInteractiveData() {
        return interactiveData;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setImgSourceStatus(String imgSourceStatus) {
        this.imgSourceStatus = imgSourceStatus;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setOpusImgUrl(String opusImgUrl) {
        this.opusImgUrl = opusImgUrl;
    }

    public void setOpusUrl(String opusUrl) {
        this.opusUrl = opusUrl;
    }

    public void setInteractiveData(String interactiveData) {
        this.interactiveData = interactiveData;
    }
}
