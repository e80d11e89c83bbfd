/*
 * Pairs a question id with a list of judgement codes, one code per part. Both are exposed through
 * plain getters and setters, and toString renders them for output.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;
import java.util.List;

public class JudgeResultBean implements Serializable {
    /**
     * Starts as null until setQueId is called; nothing here checks its format.
     */
    private String                      queId;
    /**
     * 1 :正确; 0:错误;99:空
     * 数组,数组长度为1的话为普通题,多于1 为复合题
     */
    private List<Integer>                judge;

    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public List<Integer> getJudge() {
        return judge;
    }

    public void setJudge(List<Integer> judge) {
        this.judge = judge;
    }

    /**
     * Relies on List.toString for the judge part. A compound result therefore prints as judge=[1,
     * 0, 99], and a null list prints as judge=null.
     */
    @Override
    public String toString() {
        return "JudgeResultBean{" +
                "queId='" + queId + '\'' +
                ", judge=" + judge +
                '}';
    }
}
