/*
 * Reports answer sheet results: the finish response with a retry flag, and each answer's response
 * with its list position and the answer that was sent.
 */
package com.elbevio.online.model.callback;

import com.elbevio.online.model.bean.UserAnswerBean;
import com.elbevio.online.model.response.BaseResponse;
import com.elbevio.online.model.response.FinishSheetResponse;

public interface AnswerCallback extends BaseCallback {
    void onFinishSheet(FinishSheetResponse response, boolean isRetry);
    void onAnswerResult(int position, BaseResponse response, UserAnswerBean userAnswerBean);
}
