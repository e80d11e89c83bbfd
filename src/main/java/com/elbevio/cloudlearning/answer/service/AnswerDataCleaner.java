/*
 * When its action runs, it clears the stored data in AnswerQuestionHelpUtils and then resets
 * AnswerQuestionManager, in that order; init does nothing.
 */
package com.elbevio.cloudlearning.answer.service;

import android.content.Context;

import com.elbevio.cloudlearning.answer.question.manager.AnswerQuestionManager;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.viewtools.callback.IntActionCallback;

public class AnswerDataCleaner implements IntActionCallback {

    @Override
    public void init(Context applicationContext) {
    }

    @Override
    public void onAction() {
        AnswerQuestionHelpUtils.cleanData();
        AnswerQuestionManager.reset();
    }
}
