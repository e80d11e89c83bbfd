/*
 * Gson-mapped record of one answer attempt: type picks the question kind using the TYPE_ constants
 * below, and data holds the results as a single string. The other fields give the source,
 * progress, file path, duration, question count, request id and video image.
 */
package com.elbevio.cloudlearning.answer.question.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：用户的答案数据结构
 */
public class XdUserAnswer implements Serializable{
    /**
     * 数据来源
     */
    @SerializedName("from")
    public String from;


    /**
     * 题目id
     */
    @SerializedName("id")
    public String id;
    /**
     * 1:选择题  2:填空题  3：主观题  4：口算题
     */
    @SerializedName("type")
    public int type;
    /**
     * 作答结果列表
     */
    @SerializedName("data")
    public String data;

    /**
     * 当前作答进度
     */
    @SerializedName("curIndex")
    public String curIndex;

    /**
     * 文件路径
     */
    @SerializedName("filePath")
    public String filePath;

    /**
     * 时长
     */
    @SerializedName("duration")
    public int duration;

    /**
     * 该题总共有多少题
     */
    @SerializedName("totalNum")
    public String totalNum;

    @SerializedName("requestId")
    public String requestId;

    @SerializedName("videoImage")
    public String videoImage;

    //题目类型常量
    public static final int TYPE_CHOICE = 1;
    /**
     * These match the documented type codes 1 to 4 and are separate from the ids in
     * XdAnsQuestionTypeEnum.
     */
    public static final int TYPE_BLANKS = 2;
    public static final int TYPE_SUBJECTIVE = 3;
    public static final int TYPE_NUNCUPATE = 4;//口算题
}
