/*
 * Plain mutable holder for an answer result: id and title, correct and total counts that both
 * start at 0, and a submitted-once flag. The setters store values without checks, so nothing keeps
 * correctNum within 0..sumNum or rejects negative counts.
 */
package com.elbevio.cloudlearning.viewtools.bean;

/**
 * @description : 过关飞行 答题结果 实体模型
 */

public class PassThroughFlightResultModule {
    private String id;
    private String title;
    //正确个数
    private int correctNum = 0;
    //题目总量
    private int sumNum = 0;

    //是否已经提交过一次答案
    private boolean isHasAnswered;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

    public int getSumNum() {
        return sumNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }

    public boolean isHasAnswered() {
        return isHasAnswered;
    }

    /**
     * Writes the field isHasAnswered, which starts false, so a freshly created result reads as not
     * yet submitted until this is called with true.
     */
    public void setHasAnswered(boolean hasAnswered) {
        isHasAnswered = hasAnswered;
    }

    @Override
    public String toString() {
        // Lists all five fields, with id and title wrapped in single quotes; unset id or title
        // prints as null.
        return "PassThroughFlightResultModule{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", correctNum=" + correctNum +
                ", sumNum=" + sumNum +
                ", isHasAnswered=" + isHasAnswered +
                '}';
    }
}
