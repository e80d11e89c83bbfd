/*
 * Wraps the in-class HTTP calls of a student client: checking and entering a class, loading
 * classroom data, grabbing and restoring red packets, submitting choice answers and loading
 * answers with their analyses. Each public method builds a request from a new UrlConfig, tags it
 * with TAG and passes the parsed result to the single ClassroomCallback given at construction, so
 * every response from every method reaches that same view. Failures are reported in one of two
 * ways: through onError with a one-element int array whose value differs per call, or by passing
 * null to the method's normal callback. Because TAG is static, cancelRequests reaches requests
 * started by any instance.
 */
package com.elbevio.online.model.api;

import android.widget.Toast;

import com.elbevio.bclib.network.HttpClient;
import com.elbevio.bclib.network.callback.GsonParser;
import com.elbevio.bclib.network.callback.PlainTextParser;
import com.elbevio.bclib.network.core.CallResult;
import com.elbevio.online.model.UrlConfig;
import com.elbevio.online.model.bean.AnswerQuestionData;
import com.elbevio.online.model.callback.ClassroomCallback;
import com.elbevio.online.model.response.BaseResponse;
import com.elbevio.online.model.response.CheckResponse;
import com.elbevio.online.model.response.ClassRoomResponse;
import com.elbevio.online.model.response.GrabRedPacketResponse;
import com.elbevio.online.model.response.RevertAnswerResponse;
import com.elbevio.online.model.response.RevertRedPacketResponse;
import com.elbevio.online.presenter.helper.AppHelper;
import com.elbevio.online.presenter.helper.CloudLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课号相关接口
 */
public class ClassroomApi extends BaseApi {

    /**
     * Static, so every ClassroomApi instance tags its requests with the same value, and
     * cancelRequests passes that shared value to HttpClient.cancelTag.
     */
    static final String TAG = ClassroomApi.class.getSimpleName();

    /**
     * Receiver of every result in this class; set once in the constructor and called from inside
     * the network callbacks.
     */
    private ClassroomCallback view;

    public ClassroomApi(ClassroomCallback view) {
        this.view = view;
    }

    // 验证课号
    public void checkClass(String chapterId, String chapterStartTime, String classId, String user) {
        // A new UrlConfig is built per call only to read the URL field. Only a non-null success
        // result reaches onCheck; there is no onFailure override, so on failure this class never
        // calls the view.
        HttpClient.get(new UrlConfig().checkinCheckUrl)
                .tag(TAG)
                .urlParam("chapter_id", chapterId)
                .urlParam("chapter_start_time", chapterStartTime)
                .urlParam("class_id", classId)
                .urlParam("user_id", user)
                .execute(new GsonParser<CheckResponse>() {

                    @Override
                    public void onSuccess(CallResult<CheckResponse> callResult) {
                        super.onSuccess(callResult);
                        if (callResult != null) {
                            view.onCheck(callResult.getData());
                        }
                    }
                });
    }

    // 进入班级
    public void enterClass(String chapterId, String chapterStartTime, String classId, String user, String userName, String className, String teacherId, String mainTeacherId) {
        // Sent as form params through post, unlike the query params of checkClass. A null success
        // result and a failure both report onError with code 1, so the caller cannot tell them
        // apart by the code.
        HttpClient.post(new UrlConfig().checkinArriveUrl)
                .tag(TAG)
                .param("chapter_id", chapterId)
                .param("chapter_start_time", chapterStartTime)
                .param("class_id", classId)
                .param("user_id", user)
                .param("user_name", userName)
                .param("class_name", className)
                .param("teacher_id", teacherId)
                .param("main_teacher_id", mainTeacherId)
                .execute(new GsonParser<CheckResponse>() {
                    @Override
                    public void onSuccess(CallResult<CheckResponse> callResult) {
                        super.onSuccess(callResult);
                        if (callResult == null) {
                            view.onError(new int[]{1});
                        } else {
                            // A non-null result is always delivered through onCheckError, whatever
                            // the response holds, so that callback must inspect the data itself.
                            view.onCheckError(callResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(CallResult<CheckResponse> callResult) {
                        super.onFailure(callResult);
                        view.onError(new int[]{1});
                    }
                });
    }

    //  获取教室信息
    public void loadClassRoom(String chapterId, String courseId, String dateLogin, String roomToken) {
        // dateLogin is sent as date_id and roomToken as token. As in checkClass, only a non-null
        // success reaches the view.
        HttpClient.get(new UrlConfig().initStudentClassroomUrl)
                .tag(TAG)
                .urlParam("chapter_id", chapterId)
                .urlParam("course_id", courseId)
                .urlParam("date_id", dateLogin)
                .urlParam("token", roomToken)
                .execute(new GsonParser<ClassRoomResponse>() {
                    @Override
                    public void onSuccess(CallResult<ClassRoomResponse> callResult) {
                        super.onSuccess(callResult);
                        if (callResult != null) {
                            view.onClassRoom(callResult.getData());
                        }
                    }
                });
    }

    // 抢红包
    public void grabRedPacket(String chapterId, String chapterStartTime, String redPacketCode, String user, String userName, String classId, String className) {
        // Parsed as plain text rather than with GsonParser, so that errcode can be checked before
        // the body is mapped to GrabRedPacketResponse.
        HttpClient.get(new UrlConfig().redBagUrl)
                .tag(TAG)
                .urlParam("chapter_id", chapterId)
                .urlParam("chapter_start_time", chapterStartTime)
                .urlParam("bag_id", redPacketCode)
                .urlParam("user_id", user)
                .urlParam("user_name", userName)
                .urlParam("class_id", classId)
                .urlParam("class_name", className)
                .execute(new PlainTextParser() {

                    @Override
                    public void onSuccess(CallResult<String> callResult) {
                        super.onSuccess(callResult);
                        // Any exception in this block ends in onError with code 0, the same code
                        // used for a network failure. This covers malformed JSON, a missing
                        // errcode, or a null result.
                        try {
                            JSONObject object = new JSONObject(callResult.getData());
                            int code = object.getInt("errcode");
                            // errcode 0 maps the same text with the app's shared Gson into
                            // GrabRedPacketResponse. Any other value, such as errcode 3, gives
                            // onGrabRedPacket(null), so that callback must accept null.
                            if (code == 0) {
                                view.onGrabRedPacket(AppHelper.getInstance().getGson().fromJson(callResult.getData(), GrabRedPacketResponse.class));
                            } else {
                                view.onGrabRedPacket(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.onError(new int[]{0});
                        }
                    }

                    @Override
                    public void onFailure(CallResult<String> callResult) {
                        super.onFailure(callResult);
                        view.onError(new int[]{0});
                    }
                });
    }

    // 获取红包恢复信息
    public void revertRedPacket(String chapterId, String chapterStartTime, String user) {
        // Only a non-null success is forwarded; failure produces no call to the view from here.
        HttpClient.get(new UrlConfig().revertRedBagGameUrl)
                .tag(TAG)
                .urlParam("chapter_id", chapterId)
                .urlParam("chapter_start_time", chapterStartTime)
                .urlParam("user_id", user)
                .execute(new GsonParser<RevertRedPacketResponse>() {

                    @Override
                    public void onSuccess(CallResult<RevertRedPacketResponse> callResult) {
                        super.onSuccess(callResult);
                        if (callResult != null) {
                            view.onRevertRedPacket(callResult.getData());
                        }
                    }
                });
    }

    // 单选多选提交
    public void submitOption(String chapterId, String chapterStartTime, String teacherId, String mainTeacherId, String option, String optIndex, String classId, String className, String loginId, final boolean isBySubmit) {
        // Unlike the other posts in this class, the keys are camelCase and the start time is sent
        // as starttime. These keys are exactly what the server receives, so renaming them to match
        // the rest changes the request.
        HttpClient.post(new UrlConfig().queAnswerUrl)
                .tag(TAG)
                .param("chapterId", chapterId)
                .param("starttime", chapterStartTime)
                .param("teacherId", teacherId)
                .param("mainTeacherId", mainTeacherId)
                .param("option", option)
                .param("index", optIndex)
                .param("classId", classId)
                .param("className", className)
                .param("userId", loginId)
                .execute(new GsonParser<BaseResponse>() {
                    @Override
                    public void onSuccess(CallResult<BaseResponse> callResult) {
                        super.onSuccess(callResult);
                        // isBySubmit only decides whether the user also sees a long toast. onError
                        // with code 2 is sent either way, both on a null result here and in
                        // onFailure below.
                        if (callResult == null) {
                            if (isBySubmit) {
                                Toast.makeText(AppHelper.application, "提交失败", Toast.LENGTH_LONG).show();
                            }
                            view.onError(new int[]{2});
                        } else {
                            view.onResponse(callResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(CallResult<BaseResponse> callResult) {
                        super.onFailure(callResult);
                        if (isBySubmit) {
                            Toast.makeText(AppHelper.application, "提交失败", Toast.LENGTH_LONG).show();
                        }
                        view.onError(new int[]{2});
                    }
                });
    }

    /**
     * 查看答案
     *
     * @param chapterId       课程id
     * @param chapterStartTime 课开始时间
     * @param loginId          用户id
     * @param showAnalysis      回调时原样传回
     */
    public void loadRevertAnswer(String chapterId, String chapterStartTime, String loginId, final boolean showAnalysis) {
        // showAnalysis is not sent; the callback captures it and returns it unchanged alongside
        // the data.
        HttpClient.post(new UrlConfig().revertAnswerUrl)
                .tag(TAG)
                .param("chapter_id", chapterId)
                .param("chapter_start_time", chapterStartTime)
                .param("user_id", loginId)
                .execute(new GsonParser<RevertAnswerResponse>() {
                    @Override
                    public void onSuccess(CallResult<RevertAnswerResponse> callResult) {
                        super.onSuccess(callResult);
                        if (callResult != null) {
                            view.onRevertAnswer(callResult.getData(), showAnalysis);
                        }
                    }

                    @Override
                    public void onFailure(CallResult<RevertAnswerResponse> callResult) {
                        super.onFailure(callResult);
                        // A failure delivers null data, so onRevertAnswer must handle null. A null
                        // result in onSuccess, by contrast, produces no callback at all.
                        view.onRevertAnswer(null, showAnalysis);
                    }
                });
    }

    /**
     * 获取题目答案及解析列表
     *
     * @param chapterId       课程id
     * @param showAnswers       回调时原样传回
     * @param showAnalysis      回调时原样传回
     */
    public void loadElementList(String chapterId, final boolean showAnswers, final boolean showAnalysis) {
        // Fetched as plain text because only data.elementList is used, and parseAnswers turns it
        // into a map instead of a response class.
        HttpClient.get(new UrlConfig().questionListUrl)
                .tag(TAG)
                .urlParam("chapter_id", chapterId)
                .execute(new PlainTextParser() {
                    @Override
                    public void onSuccess(CallResult<String> callResult) {
                        super.onSuccess(callResult);
                        // Stays null if the body is not JSON or lacks data.elementList.
                        // parseAnswers then returns null, so onAnswerQuestions receives null just
                        // as it does on failure.
                        JSONArray jsonDatas = null;
                        try {
                            JSONObject jsonData = new JSONObject(callResult.getData());
                            jsonDatas = jsonData.getJSONObject("data").getJSONArray("elementList");// 成功数据
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The parse error is logged to CloudLog as well as printed, and
                            // processing then continues with null.
                            CloudLog.logError("------" + e.getMessage());
                        }
                        view.onAnswerQuestions(parseAnswers(jsonDatas), showAnswers, showAnalysis);
                    }

                    @Override
                    public void onFailure(CallResult<String> callResult) {
                        super.onFailure(callResult);
                        view.onAnswerQuestions(null, showAnswers, showAnalysis);
                    }
                });
    }

    /**
     * Builds a map from each element's queId to an AnswerQuestionData. Each entry holds the answer
     * and analysis arrays, the logicQuesTypeName title, the analysis strings and the element's raw
     * JSON text. Null input gives null, but an empty array gives an empty map. An element missing
     * any of these fields throws inside the try and is skipped, keeping the other entries. A
     * repeated queId overwrites the earlier entry.
     */
    private HashMap<String, AnswerQuestionData> parseAnswers(JSONArray answers) {
        if (answers == null) {
            return null;
        }
        HashMap<String, AnswerQuestionData> map = new HashMap<>();
        for (int i = 0; i < answers.length(); i++) {
            JSONArray answer = null;
            JSONArray analysis = null;
            AnswerQuestionData data = new AnswerQuestionData();
            try {
                answer = answers.getJSONObject(i).getJSONArray("answer");
                analysis = answers.getJSONObject(i).getJSONArray("analysis");
                data.jsonAnalysis = analysis;
                data.jsonAnswer = answer;
                data.title = answers.getJSONObject(i).getString("logicQuesTypeName");
                data.analysis = new ArrayList<>();

                // Example:
                // {"queId":"q1","answer":["A"],"analysis":["x","y"],"logicQuesTypeName":"T"}
                // yields analysis list [x, y] and title T, stored under key q1.
                for (int j = 0; j < analysis.length(); j++) {
                    data.analysis.add(analysis.getString(j));
                }
                data.data = answers.getString(i);
                // The put comes last, so an element that fails on any earlier step never leaves a
                // half-filled entry in the map.
                map.put(answers.getJSONObject(i).getString("queId"), data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Cancels by the static TAG, so the requests of every ClassroomApi instance are included, not
     * just this one's.
     */
    public void cancelRequests() {
        HttpClient.cancelTag(TAG);
    }
}
