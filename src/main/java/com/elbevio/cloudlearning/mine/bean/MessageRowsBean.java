/*
 * Holds one entry of a message list as Gson decodes it, with each field tied to a JSON key by
 * @SerializedName and plain accessors around it. Two nested interfaces group the int codes for
 * message types and message states.
 */
package com.elbevio.cloudlearning.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息列表的内容
 */
public class MessageRowsBean implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("imId")
    private String imId;
    @SerializedName("to")
    private String to;
    @SerializedName("type")
    private int type;
    @SerializedName("content")
    private String content;
    /**
     * Typed String, so Gson does not turn this value into an ExtProperties object by itself; a
     * caller that needs those attributes must parse this text in a separate step.
     */
    @SerializedName("extProperties")
    private String extProperties;
    @SerializedName("isRead")
    private int isRead;
    @SerializedName("createDate")
    private long createDate;
    @SerializedName("currentDate")
    private long currentDate;
    /**
     * The JSON key "sendtimeShowStr" differs from the Java name sendTimeShow, so trace server data
     * by the key; the field is a long, so Gson needs a number here, or a string that parses as
     * one.
     */
    @SerializedName("sendtimeShowStr")
    private long sendTimeShow;
    @SerializedName("courseId")
    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtProperties() {
        return extProperties;
    }

    public void setExtProperties(String extProperties) {
        this.extProperties = extProperties;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public long getSendTimeShow() {
        return sendTimeShow;
    }

    public void setSendTimeShow(long sendTimeShow) {
        this.sendTimeShow = sendTimeShow;
    }

    //消息类型
    public static interface MessageType {

        /**
         * Interface fields are implicitly public static final compile-time constants, so callers
         * get these values inlined and must be recompiled if a value changes; no constant here
         * uses 7 or 11.
         */
        int MESSAGETYPE_TEACHER = 1;
        int MESSAGETYPE_PARENT = 2;
        int MESSAGETYPE_PARENT_THUMBUP = 3;
        int MESSAGETYPE_A = 4;
        int MESSAGETYPE_PLANNER = 5;
        int TYPE_FROM_TEACHER_TO_IPS = 6;
        int MESSAGETYPE_RECOMMENDEDOPUS = 8;
        int MESSAGETYPE_THUMBUP = 9;
        int MESSAGETYPE_ = 10;
        int MESSAGETYPE_HONOR = 12;
        int MESSAGETYPE_GETREDPACKET = 13;
    }

    //消息状态
    public static interface MessageStatus {
        /**
         * Any int field that Gson finds no key for stays 0, the same as MESSAGESTATE_NOT, so in
         * such a field a missing value reads as this state.
         */
        int MESSAGESTATE_NOSHARE = -1;
        int MESSAGESTATE_NOT = 0;
        int MESSAGESTATE_ALREADY = 1;
    }

}
