/*
 * Mutable result for one question, with its id, title and type code all set through setters.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

/**
 * 一道题的作答结果：type 1 对，2、3 错，4 批改中，5 已作答
 */
public class CourseAnswerResultModule implements Serializable {

    /**
     * Codes 4 and 5 are neither right nor wrong, so a check for wrong answers must test 2 and 3,
     * not just "not 1".
     */
    private int type;
    private String id;
    private String title;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
