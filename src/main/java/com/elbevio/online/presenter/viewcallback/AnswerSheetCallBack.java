/*
 * Declares the calls a presenter makes on an answer-sheet view. Through it the presenter reports
 * submission and the count from a question selection, replaces single user answers, shows reverted
 * answers with a title and sync flag, and drives a countdown's text, visibility and finish.
 * Answer-card data is both set and read back through it, and can also be handed to the pager.
 * onStateChanged is inherited from BaseCallBack.
 */
package com.elbevio.online.presenter.viewcallback;

import com.elbevio.online.model.bean.AnswerSheetBean;
import com.elbevio.online.model.bean.RevertAnswerListBean;
import com.elbevio.online.model.bean.UserAnswerBean;

import java.util.List;

/**
 * 答题回调接口
 */

public interface AnswerSheetCallBack extends  BaseCallBack{
    void onSubmit();
    void onQuestionSelected(int uncompleteCount);
    /**
     * Replaces the stored answer for one question.
     */
    void updateUserAnswer(int questionIndex,UserAnswerBean userAnswerBean);
    void showRevertAnswers(String title,List<RevertAnswerListBean> answerList, boolean isSync);

    void setAnswerCardData(List<AnswerSheetBean> answerCardData);
    boolean isCountDownRunning();
    void onCountDownFinish();
    List<AnswerSheetBean> getAnswerCardData();
    void setCountDownText(String passedTime);
    void setCountDownVisible(boolean visible);
    void setViewPager(List<AnswerSheetBean> answerCardData);
}
