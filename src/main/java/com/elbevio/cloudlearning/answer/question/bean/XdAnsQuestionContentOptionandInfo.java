/*
 * Gson-mapped holder for one question's answer key: the right answer, its analysis, the option
 * list and optional answer and analysis images, each filled from the JSON key named in its
 * annotation. It implements Serializable, so instances can be Java-serialized.
 */
package com.elbevio.cloudlearning.answer.question.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：问题和答案的数据结构
 */
public class XdAnsQuestionContentOptionandInfo implements Serializable{

    @SerializedName("id")
    public String id;
    @SerializedName("rightanswer")
    public String rightanswer;//答案
    @SerializedName("analysis")
    public String analysis;//解析
    /**
     * Options keep the order of the JSON array; Gson leaves this null when the key is missing.
     */
    @SerializedName("options")
    public List<XdAnsQuestionContentOptionInfo> options;
    @SerializedName("convertRightanswer")
    public String convertRightanswer;
    @SerializedName("convertAnalysis")
    public String convertAnalysis;
    @SerializedName("analysisimg")
    public String analysisimg;
    /**
     * Image sizes are held as strings, so callers parse them before any arithmetic.
     */
    @SerializedName("analysisimgHeight")
    public String analysisimgHeight;
    @SerializedName("analysisimgWidth")
    public String analysisimgWidth;
    @SerializedName("rightanswerimg")
    public String rightanswerimg;
    @SerializedName("rightanswerimgHeight")
    public String rightanswerimgHeight;
    @SerializedName("rightanswerimgWidth")
    public String rightanswerimgWidth;




}
