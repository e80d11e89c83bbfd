/*
 * Sends a student's answer to one question and hands in a whole sheet, reporting each outcome to
 * the AnswerCallback given at construction. Both methods call their callback on every path shown:
 * a parsed response, a null result and a failure all call the same method, with null data in the
 * last two cases. Values that are never sent to the server are captured as final and echoed back
 * so the caller can match a reply to its request. These are type and answer in submitAnswer, and
 * finished in finishSheet.
 */
package com.elbevio.online.model.api;

import com.elbevio.bclib.network.HttpClient;
import com.elbevio.bclib.network.callback.GsonParser;
import com.elbevio.bclib.network.core.CallResult;
import com.elbevio.online.model.UrlConfig;
import com.elbevio.online.model.bean.UserAnswerBean;
import com.elbevio.online.model.callback.AnswerCallback;
import com.elbevio.online.model.response.BaseResponse;
import com.elbevio.online.model.response.FinishSheetResponse;

/**
 * 答题接口
 */
public class SubmitAnswerApi extends BaseApi {

    /**
     * Static, so all instances share this tag on their requests.
     */
    static final String TAG = SubmitAnswerApi.class.getSimpleName();
    /**
     * Receiver of both results; set only in the constructor.
     */
    private AnswerCallback view;

    public SubmitAnswerApi(AnswerCallback view) {
        this.view = view;
    }

    /**
     * 提交答案
     *
     * @param type            回调时原样传回
     * @param chapterId       课程id
     * @param chapterStartTime 课程开始时间
     * @param mainTeacherId   主讲教师id
     * @param teacherId       当前老师id
     * @param tests           当前试卷id
     * @param classId         班级id
     * @param id              当前题目id
     * @param answer          提交的答案，回调时原样传回
     * @param isFrom            来源
     * @param testsType          试卷类型
     * @param index           当前题目index
     * @param userId          用户id
     * @param normalClassId      普通班级id
     * @param sonQuesId   子题id
     * @param userAnswer   用户答案
     * @param userAnswerList   用户答案列表
     * */

    public void submitAnswer(final int type, String chapterId, String chapterStartTime, String mainTeacherId, String teacherId, String tests, String classId, String id,
                             final UserAnswerBean answer, String isFrom, String testsType, String index,
                             String userId, String normalClassId, String sonQuesId, String userAnswer, String userAnswerList) {
        // The answer bean itself is not sent. The request carries the userAnswer and
        // userAnswerList strings, and the bean only comes back in the callback. sonQuesId and
        // normalClassId are sent as son_ques_id and normal_class_id.
        HttpClient.post(new UrlConfig().putAnswerUrl)
                .tag(TAG)
                .param("chapter_id", chapterId)
                .param("chapter_start_time", chapterStartTime)
                .param("main_teacher_id", mainTeacherId)
                .param("tests", tests)
                .param("teacher_id", teacherId)
                .param("class_id", classId)
                .param("id", id)
                .param("user_answer", userAnswer)
                .param("user_answer_list", userAnswerList)
                .param("is_from", isFrom)
                .param("tests_type", testsType)
                .param("index", index)
                .param("user_id", userId)
                .param("normal_class_id", normalClassId)
                .param("son_ques_id", sonQuesId)
                .execute(new GsonParser<BaseResponse>() {

                    @Override
                    public void onSuccess(CallResult<BaseResponse> callResult) {
                        super.onSuccess(callResult);
                        // A null result and a failure both give onAnswerResult(type, null,
                        // answer), so the callback cannot tell them apart.
                        if (callResult == null) {
                            view.onAnswerResult(type, null, answer);
                        } else {
                            view.onAnswerResult(type, callResult.getData(), answer);
                        }
                    }

                    @Override
                    public void onFailure(CallResult<BaseResponse> callResult) {
                        super.onFailure(callResult);
                        view.onAnswerResult(type, null, answer);
                    }
                });
    }

    /**
     * 交卷
     *
     * @param chapterId       课程id
     * @param chapterStartTime 课程开始时间
     * @param tests           当前试卷id
     * @param userId          用户id
     * @param userName        用户名称
     * @param classId         班级id
     * @param teacherId       当前老师id
     * @param courseId         课id
     * @param finished          回调时原样传回
     * */
    public void finishSheet(String chapterId, String chapterStartTime, String tests, String userId,
                            String userName, String classId, String teacherId, String courseId, final boolean finished) {
        // Hands in the sheet identified by tests and the chapter. finished is not sent; it is only
        // echoed to onFinishSheet.
        HttpClient.post(new UrlConfig().finishAnswerUrl)
                .tag(TAG)
                .param("chapter_id", chapterId)
                .param("chapter_start_time", chapterStartTime)
                .param("tests", tests)
                .param("user_id", userId)
                .param("user_name", userName)
                .param("class_id", classId)
                .param("teacher_id", teacherId)
                .param("course_id", courseId)
                .execute(new GsonParser<FinishSheetResponse>() {

                    @Override
                    public void onSuccess(CallResult<FinishSheetResponse> callResult) {
                        super.onSuccess(callResult);
                        // Same pattern as submitAnswer: null data on a null result or on failure,
                        // so onFinishSheet must accept null.
                        if (callResult == null) {
                            view.onFinishSheet(null, finished);
                        } else {
                            view.onFinishSheet(callResult.getData(), finished);
                        }
                    }

                    @Override
                    public void onFailure(CallResult<FinishSheetResponse> callResult) {
                        super.onFailure(callResult);
                        view.onFinishSheet(null, finished);
                    }
                });
    }
}
