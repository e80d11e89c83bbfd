package com.elbevio.online.model.bean;

import java.io.Serializable;

public class AnswerSheetBean implements Serializable{
    /**
     * Java serializes enum constants by name, so renaming a constant breaks reading earlier data.
     */
    public enum STATUS {
        NO_ANSWER,// 未作答
        WRONG, // 错误
        RIGHT, // 正确
        ANSWERED
    }
    public String queId;
    public String id;
    public String title;
    public String data;
    public String index;
    public String userAnswer;
    /**
     * Starts as NO_ANSWER until a status is set.
     */
    public STATUS status = STATUS.NO_ANSWER;
    public boolean isShowAnalysis;
    public org.json.JSONArray jsonAnalysis;
    public org.json.JSONArray jsonAnswer;

    @Override
    public String toString() {
        return "AnswerSheetBean{" +
                "queId='" + queId + '\'' +
                ", id='" + id + '\'' +
                ", index=" + index +
                ", data='" + data + '\'' +
                ", userAnswer='" + userAnswer + '\'' +
                ", status=" + status +
                '}';
    }
}
