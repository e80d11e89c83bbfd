/*
 * One question's wrong-answer record. It exposes only a getter for id, with no setter or
 * constructor.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * 一道题的错误作答记录，id 是推荐题提交时的 errAsrId
 */
public class ErrorAnswerListByLevelBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
