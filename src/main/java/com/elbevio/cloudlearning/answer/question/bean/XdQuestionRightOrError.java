/*
 * Gson-mapped correctness of one question; ResultController takes state 1 as right and shows other
 * states unchanged.
 */
package com.elbevio.cloudlearning.answer.question.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XdQuestionRightOrError implements Serializable{

    @SerializedName("queId")
    public String queId;

    @SerializedName("state")
    public int state;

}
