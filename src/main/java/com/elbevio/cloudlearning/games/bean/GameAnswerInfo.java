/*
 * One element of CommitAnswerParamsModule.gameList: five public String fields that callers set
 * directly, with no behaviour beyond toString.
 */
package com.elbevio.cloudlearning.games.bean;

import java.io.Serializable;

/**
 * 游戏的闯关信息
 */
public class GameAnswerInfo implements Serializable{
    /**
     * 作答时间
     */
    public String answerTime;

    /**
     * 大题组件序号
     */
    public String leveLQuestionDetailNum;

    /**
     * 组件主键ID
     */
    public String levelQuestionDetailID;

    /**
     * 答题状态（1.已完成 2.未完成）
     */
    public String answerStatus;

    /**
     * 答案回显内容
     */
    public String answerContext;

    /**
     * Prints all five fields in declaration order, each quoted, so an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "GameAnswerInfo{" +
                "answerTime='" + answerTime + '\'' +
                ", leveLQuestionDetailNum='" + leveLQuestionDetailNum + '\'' +
                ", levelQuestionDetailID='" + levelQuestionDetailID + '\'' +
                ", answerStatus='" + answerStatus + '\'' +
                ", answerContext='" + answerContext + '\'' +
                '}';
    }
}
