/*
 * Declares what a live-classroom view must do for its presenter: show check-in and room info,
 * red-packet state and score, teacher questions and answer review, student and rank lists,
 * notices, hints and toasts, and enable or disable interaction, red packets and the microphone.
 * Query methods let the presenter read view state, such as whether a red packet is showing or
 * present, an answer is in progress, or interaction is open, before it decides what to push.
 */
package com.elbevio.online.presenter.viewcallback;

import com.elbevio.online.model.bean.AnswerQuestionData;
import com.elbevio.online.model.bean.CheckInfoBean;
import com.elbevio.online.model.bean.ClassRoomBean;
import com.elbevio.online.model.bean.ClassRoomInfoBean;
import com.elbevio.online.model.bean.RevertAnswerBean;
import com.elbevio.online.model.bean.TeacherAskExercisesBean;
import com.elbevio.online.view.costom.liveinteract.LiveInteractRedPacketView;

import java.util.ArrayList;
import java.util.HashMap;

public interface LiveRoomCallBack extends BaseCallBack {


    void showCheckInfo(CheckInfoBean checkInfo, ClassRoomBean classRoomBean);

    void showRoomInfo(ClassRoomInfoBean roomInfo);

    /**
     * 显示红包的状态
     */
    void showRedPacketState(LiveInteractRedPacketView.State state, String... content);



    void showToast(String message);

    /**
     * Both question views receive the same String-keyed map of AnswerQuestionData together with
     * userName.
     */
    void showRevertAnswer(RevertAnswerBean revertBean, ClassRoomBean roomBean, String userName, boolean enable, boolean mobCanClick, HashMap<String, AnswerQuestionData> questionDatas);

    /**
     * Takes the same room, user name and question map as showRevertAnswer, but has no enable or
     * click flags.
     */
    void showAskExercises(TeacherAskExercisesBean exercisesBean, ClassRoomBean roomBean, String userName, HashMap<String, AnswerQuestionData> questionDatas);

    /**
     * redPacketId arrives as a String, while redCount and shellCount are ints.
     */
    void updateScore(String redPacketId,int redCount, int shellCount);

    /**
     * 是否正在显示红包页面
     */
    boolean isRedPacketShowing();

    /**
     * The list has a raw ArrayList type, so the element type is not checked by the compiler and
     * callers and implementers must agree on it themselves.
     */
    void showStudents(ArrayList students);

    void setInteractEnabled(boolean b);

    void hideRedPacket();

    void showRoomNotice(String notice);

    /**
     * Also a raw ArrayList, with the same unchecked element type as the student list.
     */
    void showRankList(ArrayList rankList);

    void setRedPacketEnabled(boolean b);

    void showHint(String string);

    boolean isAnswering();

    void hideAnswer();

    /**
     * Takes no duration, so the countdown's length and start point are left to the implementation.
     */
    void startCountDown();

    void stopCountDown();

    void setMicEnabled(boolean b);

    void resetRedPacket();

    void showRedPacket();

    boolean hasRedPacket();

    boolean isInteractOpen();

    void clearInteract();
}
