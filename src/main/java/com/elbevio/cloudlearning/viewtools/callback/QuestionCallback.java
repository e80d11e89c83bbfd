/*
 * Reports a question fetch: an error code and message, or an ordered LevelQuestionsBean list with
 * its size.
 */
package com.elbevio.cloudlearning.viewtools.callback;

import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;

import java.util.List;

public interface QuestionCallback {
    void onError(int code, String message);

    void onQuestions(int size, List<LevelQuestionsBean> orderedList);
}
