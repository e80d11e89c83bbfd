/*
 * A serializable type with no fields, only an explicit public no-argument constructor.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

public class CommitAnswerBean implements Serializable {


    public CommitAnswerBean() {
    }



}
