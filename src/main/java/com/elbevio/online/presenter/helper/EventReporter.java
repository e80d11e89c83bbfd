/*
 * Sends one statistics event per call to UrlConfig.statisticsBaseUrl, carrying the class context,
 * the event name and value, its target and extra data. The two shorter overloads fill toId and
 * then isInitiative with "1" before reaching the full form, which builds the request with fixed
 * type, version and terminal values and executes it.
 */
package com.elbevio.online.presenter.helper;

import com.elbevio.bclib.network.HttpClient;
import com.elbevio.bclib.network.callback.PlainTextParser;
import com.elbevio.bclib.network.core.RequestBuilder;
import com.elbevio.online.model.UrlConfig;

public class EventReporter {
  public static void report(String teacherId, String courseId, String tutorId, String chapterId,
                            String chapterStartTime, String classId, String smallClassId,
                            String event, String eventValue, String toType, String extra) {
    // Defaults toId to "1"; the next overload then also defaults isInitiative to "1", so
    // report(..., "click", "x", "2", "e") sends to_id=1 and is_initiative=1.
    report(teacherId, courseId, tutorId, chapterId, chapterStartTime, classId, smallClassId,
            event, eventValue, toType, "1", extra);
  }

  public static void report(String teacherId, String courseId, String tutorId, String chapterId,
                            String chapterStartTime, String classId, String smallClassId,
                            String event, String eventValue, String toType, String toId, String extra) {
    // Defaults isInitiative to "1" while keeping the caller's toId.
    report(teacherId, courseId, tutorId, chapterId, chapterStartTime, classId, smallClassId,
            event, eventValue, toType, toId, "1", extra);
  }

  /**
   * Each argument goes out under a snake_case key of the same meaning, except smallClassId, which
   * is sent as small_class, and chapterStartTime as chapter_starttime.
   */
  public static void report(String teacherId, String courseId, String tutorId, String chapterId,
                            String chapterStartTime, String classId, String smallClassId,
                            String event, String eventValue, String toType, String toId,
                            String isInitiative, String extra) {
    // Needs a logged-in UserSession for user_id. app_version is fixed at "1.0.1" rather than
    // taken from AppHelper. The request URL-encodes every value, extra among them.
    RequestBuilder requestBuilder = HttpClient.newRequest(
        UrlConfig.statisticsBaseUrl)
        .tag(EventReporter.class.getSimpleName())
        .addParam("user_id", UserSession.getInstance().getUserInfo().user_id)
        .addParam("type", "3")
        .addParam("app_version", "1.0.1")
        .addParam("teacher_id", teacherId)
        .addParam("course_id", courseId)
        .addParam("tutor_id", tutorId)
        .addParam("chapter_id", chapterId)
        .addParam("chapter_starttime", chapterStartTime)
        .addParam("class_id", classId)
        .addParam("small_class", smallClassId)
        .addParam("event", event)
        .addParam("event_value", eventValue)
        .addParam("to_type", toType)
        .addParam("to_id", toId)
        .addParam("extra", extra)
        .addParam("terminal", "IPS_aPhone")
        .addParam("is_initiative", isInitiative);

    // The parser passed is an anonymous subclass that overrides nothing, so no reply handling is
    // added here.
    requestBuilder.execute(new PlainTextParser() {});
  }
}
