/*
 * Wraps the live-stream requests of a student client: reading the stream status, the teacher's
 * pull-stream info and the stream type, and posting the teacher channel status. The three load
 * methods send query params and pass a non-null parsed result to the LiveStreamCallback given at
 * construction. None of them overrides onFailure, so on failure the view is not called from here.
 * updateChannelStatus posts form params and ignores the reply. Every request carries the static
 * TAG, shared by all instances, although nothing in this class cancels by it.
 */
package com.elbevio.online.model.api;

import com.elbevio.bclib.network.HttpClient;
import com.elbevio.bclib.network.callback.PlainTextParser;
import com.elbevio.bclib.network.callback.GsonParser;
import com.elbevio.bclib.network.core.CallResult;
import com.elbevio.online.model.UrlConfig;
import com.elbevio.online.model.callback.LiveStreamCallback;
import com.elbevio.online.model.response.LiveStreamInfoResponse;
import com.elbevio.online.model.response.LiveStreamStatusResponse;
import com.elbevio.online.model.response.LiveStreamTypeResponse;

/**
 * 视频直播相关接口
 */
public class LiveStreamApi extends BaseApi {

    /**
     * Static, so every LiveStreamApi instance tags its requests with the same value.
     */
    static final String TAG = LiveStreamApi.class.getSimpleName();
    /**
     * Receiver of the three load results; set only in the constructor.
     */
    private LiveStreamCallback view;

    public LiveStreamApi(LiveStreamCallback view) {
        this.view = view;
    }

    /**
     * 获取直播状态
     *
     * @param chapterId       课程id
     * @param chapterStartTime 课开始时间
     */
    public void loadLiveStreamStatus(String chapterId, String chapterStartTime) {
        // Only the chapter id and start time identify the stream here. A null success result is
        // dropped rather than reported.
        HttpClient.get(new UrlConfig().studentEndStreamStatusUrl)
                .tag(TAG)
                .urlParam("chapter_id", chapterId)
                .urlParam("chapter_start_time", chapterStartTime)
                .execute(new GsonParser<LiveStreamStatusResponse>() {

                    @Override
                    public void onSuccess(CallResult<LiveStreamStatusResponse> callResult) {
                        super.onSuccess(callResult);
                        if (callResult != null) {
                            view.onLiveStreamStatus(callResult.getData());
                        }
                    }
                });
    }

    /**
     * 获取老师视频直播信息
     *
     * @param chapterId       课程id
     * @param chapterStartTime 课开始时间
     * @param mainTeacherId   主讲老师id
     * @param teacherId       教师id
     * @param campusId        校区id
     * @param clientType      用户客户端类型
     * @param userId          用户id
     */
    public void loadLiveStreamInfo(String chapterId, String chapterStartTime, String mainTeacherId, String teacherId, String campusId, String clientType, String userId) {
        // mainTeacherId and teacherId are sent separately as main_teacher_id and teacher_id.
        // Passing them swapped changes the request without any error from this code.
        HttpClient.get(new UrlConfig().studentPullStreamsUrl)
                .tag(TAG)
                .urlParam("chapter_id", chapterId)
                .urlParam("chapter_start_time", chapterStartTime)
                .urlParam("main_teacher_id", mainTeacherId)
                .urlParam("teacher_id", teacherId)
                .urlParam("campus_id", campusId)
                .urlParam("client_type", clientType)
                .urlParam("user_id", userId)
                .execute(new GsonParser<LiveStreamInfoResponse>() {

                    @Override
                    public void onSuccess(CallResult<LiveStreamInfoResponse> callResult) {
                        super.onSuccess(callResult);
                        if (callResult != null) {
                            view.onLiveStreamInfo(callResult.getData());
                        }
                    }
                });
    }

    /**
     * 获取直播类型
     *
     * @param chapterId       课程id
     * @param chapterStartTime 课开始时间
     * @param teacherId       教师id
     */
    public void loadLiveStreamType(String chapterId, String chapterStartTime, String teacherId) {
        // Unlike loadLiveStreamInfo, only teacherId is sent, not the main teacher id.
        HttpClient.get(new UrlConfig().studentEndStreamTypeUrl)
                .tag(TAG)
                .urlParam("chapter_id", chapterId)
                .urlParam("chapter_start_time", chapterStartTime)
                .urlParam("teacher_id", teacherId)
                .execute(new GsonParser<LiveStreamTypeResponse>() {
                    @Override
                    public void onSuccess(CallResult<LiveStreamTypeResponse> callResult) {
                        super.onSuccess(callResult);
                        if (callResult != null) {
                            view.onLiveStreamType(callResult.getData());
                        }
                    }
                });
    }


    /**
     * 更新老师频道状态
     *
     * @param chapterId       课程id
     * @param chapterStartTime 课开始时间
     * @param userId          用户id
     * @param teacherId       教师id
     * @param courseId        课id
     * @param userName        用户名称
     * @param mainTeacherId   主讲老师id
     * @param cdn             cdn类型
     * @param status          主老师频道状态
     * @param assistantStatus          助教频道状态
     * @param lineId          线路id
     * @param cityId          所在城市id
     * */
    public void updateChannelStatus(String chapterId, String chapterStartTime, String userId, String teacherId,
                                    String courseId, String userName, String mainTeacherId, String cdn,
                                    String status, String assistantStatus, String lineId, String cityId) {
        // The empty PlainTextParser overrides nothing, so neither success nor failure reaches the
        // view. status is sent as main_channel_status, assistantStatus as
        // assteacher_channel_status and cdn as cdn_type.
        HttpClient.post(new UrlConfig().sendOnlineUrl)
                .tag(TAG)
                .param("chapter_id", chapterId)
                .param("chapter_start_time", chapterStartTime)
                .param("user_id", userId)
                .param("teacher_id", teacherId)
                .param("course_id", courseId)
                .param("user_name", userName)
                .param("main_teacher_id", mainTeacherId)
                .param("cdn_type", cdn)
                .param("main_channel_status", status)
                .param("assteacher_channel_status", assistantStatus)
                .param("line_id", lineId)
                .param("city_id", cityId)
                .execute(new PlainTextParser() {

                });
    }
}
