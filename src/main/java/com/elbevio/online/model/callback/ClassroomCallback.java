/*
 * Receives classroom results from the network layer: generic responses, check-in success and
 * failure, classroom data, answer state, question content and red packet results. Errors come
 * through the inherited onError.
 */
package com.elbevio.online.model.callback;

import com.elbevio.online.model.bean.AnswerQuestionData;
import com.elbevio.online.model.response.BaseResponse;
import com.elbevio.online.model.response.CheckResponse;
import com.elbevio.online.model.response.ClassRoomResponse;
import com.elbevio.online.model.response.GrabRedPacketResponse;
import com.elbevio.online.model.response.RevertAnswerResponse;
import com.elbevio.online.model.response.RevertRedPacketResponse;

import java.util.HashMap;

public interface ClassroomCallback extends BaseCallback {
    void onResponse(BaseResponse response);

    void onCheck(CheckResponse checkResponse);
    void onCheckError(CheckResponse checkResponse);

    void onClassRoom(ClassRoomResponse classRoomResponse);
    void onRevertAnswer(RevertAnswerResponse revertAnswerResponse, boolean isFree);
    /**
     * Question content arrives as a map of AnswerQuestionData keyed by string, with two flags
     * passed through for the listener to use.
     */
    void onAnswerQuestions(HashMap<String, AnswerQuestionData> answerQuestionsList, boolean isFree, boolean isCardShow);

    void onRevertRedPacket(RevertRedPacketResponse revertRedPacketResponse);
    void onGrabRedPacket(GrabRedPacketResponse grabRedPacketResponse);
}
