/*
 * Connects native answering screens to the web page that renders questions. Page and judge script
 * locations are built from stored preference values. Answers are judged by running the cached
 * judge.js text in a new V8 runtime each time; the nested result object is turned into
 * JudgeResultBean lists and passed to AnswerView. Outgoing methods serialize beans with one shared
 * Gson and call named BridgeWebView handlers. The register methods route page calls into
 * AnswerView. All callers share the single instance and therefore the script cache.
 */
package com.elbevio.cloudlearning.answer.judge;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.cloudlearning.answer.AnswerView;
import com.elbevio.cloudlearning.answer.bean.CorrectFeedBackCallbackBean;
import com.elbevio.cloudlearning.answer.bean.JudgeResultBean;
import com.elbevio.cloudlearning.answer.bean.SetUserAnswerAudioBean;
import com.elbevio.cloudlearning.answer.bean.SetUserAnswerBean;
import com.elbevio.cloudlearning.answer.bean.SetUserAnswerImgBean;
import com.elbevio.cloudlearning.answer.bean.SetUserAnswerOralVideo;
import com.elbevio.cloudlearning.answer.bean.SetUserAnswerTextBean;
import com.elbevio.cloudlearning.answer.bean.ToggleAnalyze;
import com.elbevio.cloudlearning.answer.bean.ToggleAnswer;
import com.elbevio.cloudlearning.answer.bean.ToggleCorrectFeedBack;
import com.elbevio.cloudlearning.answer.bean.ToggleFeedback;
import com.elbevio.cloudlearning.answer.bean.TogglePlayer;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeHandler;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeWebView;
import com.elbevio.cloudlearning.answer.view.bridgeview.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;
import com.elbevio.cloudlearning.bcmpt.bean.JudgeQuestionValve;
import com.elbevio.cloudlearning.bcmpt.bean.QueryOpusByLevelBean;
import com.elbevio.cloudlearning.bcmpt.bean.UserAnswer;
import com.elbevio.cloudlearning.bcmpt.util.DeviceUtils;
import com.elbevio.cloudlearning.bcmpt.util.TimeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 对外交互接口
 * 答题于WebView交互
 */
@NBSInstrumented
public class AnswerWebBridge {
    /**
     * Created eagerly when the class loads; every caller of getInstance gets this same object,
     * including its judge script cache.
     */
    private static final AnswerWebBridge instance = new AnswerWebBridge();
    private final Gson gson = new Gson();
    /**
     * Holds the judge.js text. When it is null or empty, the next loadJudgeScript reads the file
     * again; clearJudgeScriptCache sets it back to null.
     */
    private StringBuilder judgeScriptCache;

    /**
     * Private so that getInstance is the only way to reach the bridge.
     */
    private AnswerWebBridge() {
    }

    public static AnswerWebBridge getInstance() {
        return instance;
    }

    /**
     * The directory is the value stored under tiku_html_url in the sp_login_xes preferences, with
     * the fixed mobile_webview folder appended; readIndexHtml adds the file name to it.
     */
    public String getWebViewBaseUrl() {
        return DeviceUtils.
                getSharedPreference(AppInitializer.application, "sp_login_xes", "tiku_html_url", String.class, "")
                + "/mobile_webview/";
    }

    /**
     * Built the same way as the web view directory, but from the panti_js_url preference, and it
     * names the judge script file directly.
     */
    private String getJudgeJsPath() {
        return DeviceUtils.
                getSharedPreference(AppInitializer.application, "sp_login_xes", "panti_js_url", String.class, "")
                + "/judge.js";
    }

    /**
     * 读取index.html内容
     */
    public String readIndexHtml() {
        // Lines are appended without separators, so the returned text has no line breaks.
        StringBuilder content = new StringBuilder();
        try {
            String path = getWebViewBaseUrl() + "index.html";
            File file = new File(path);
            FileInputStream fin = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any content read before the failure is dropped, so the caller gets either the whole
            // file or an empty string.
            content.delete(0, content.length());
        }
        return content.toString();
    }

    /**
     * Every occurrence of "%TAL" in the template is replaced by one URL, giving one string per URL
     * in list order; an empty list gives an empty result.
     */
    public ArrayList<String> fillTemplates(List<String> urls, String template) {
        ArrayList<String> html = new ArrayList<>();
        for (String url : urls) {
            html.add(template.replace("%TAL", url));
        }
        return html;
    }

    /**
     * 读取判题脚本
     */
    private String loadJudgeScript() {
        // An empty cache also counts as not loaded, so a read that failed earlier is tried again
        // on the next call.
        if (judgeScriptCache == null || judgeScriptCache.length() <= 0) {
            judgeScriptCache = new StringBuilder();
            try {
                String path = getJudgeJsPath();
                File file = new File(path);
                FileInputStream fin = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without newlines before the script is run, as in
                    // readIndexHtml.
                    judgeScriptCache.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Emptying the cache after a failure makes the next call retry the read, and V8
                // receives an empty script this time.
                judgeScriptCache.delete(0, judgeScriptCache.length());
            }
        }
        return judgeScriptCache.toString();
    }

    /**
     * After this call the next judge run reads judge.js again from whatever path the preferences
     * give at that moment.
     */
    public void clearJudgeScriptCache() {
        if (judgeScriptCache != null) {
            judgeScriptCache.delete(0, judgeScriptCache.length());
            judgeScriptCache = null;
        }
    }

    /**
     * 直接调用V8判题结果
     */
    public void runJudgeScript(String method, AnswerView answerView, List<JudgeQuestionValve> valves) {
        // Each call builds its own runtime, runs the whole script to define its functions, calls
        // one of them and releases the runtime, so no V8 state survives between calls.
        V8 v8Runtime = V8.createV8Runtime();
        String judgeScript = loadJudgeScript();
        v8Runtime.executeVoidScript(judgeScript);
        // An empty method only loads and runs the script. The call returns before answerView or
        // valves are touched, which lets JudgeJsLoader pass null for both.
        if (TextUtils.isEmpty(method)) {
            v8Runtime.release(false);
            return;
        }
        V8Array args = new V8Array(v8Runtime);
        String body = "";
        // The composite method receives the whole list as one JSON array; any other method
        // receives only the first valve as a JSON object. For example, with two valves the
        // composite call gets "[{…},{…}]" and any other method gets the first "{…}". An empty list
        // sends the empty body.
        if (method.equals("judgeAnswerComposite")) {
            body = gson.toJson(valves);
        } else if (valves.size() > 0) {
            body = gson.toJson(valves.get(0));
        }
        args.push(body);
        // Calls the global script function named by method with the single JSON string argument
        // and expects an object back.
        V8Object result = v8Runtime.executeObjectFunction(method, args);
        ArrayList<JudgeResultBean> resultBeans = new ArrayList<>();
        // The beans are filled completely before the view sees them; the argument array and the
        // runtime are released only after showJudgeResults returns.
        parseJudgeResults(result, resultBeans);
        answerView.showJudgeResults(resultBeans);
        args.release();
        // With false, J2V8 does not report handles that are still open when the runtime is
        // released.
        v8Runtime.release(false);
    }

    /**
     * Walks the result depth-first in key order. An object with a queId key becomes one bean. Any
     * other object is searched again, so results nested at any depth come out as one flat list.
     */
    private void parseJudgeResults(V8Object v8Object, List<JudgeResultBean> beans) {
        String[] keys = v8Object.getKeys();
        for (String key : keys) {
            // Every value met during the walk must be a V8 object; a primitive value at any level
            // makes this cast fail.
            V8Object value = (V8Object) v8Object.get(key);
            if (value.contains("queId")) {
                JudgeResultBean bean = new JudgeResultBean();
                bean.setQueId(value.getString("queId"));
                // The judge value must be an array, and its keys give its entries in index order.
                V8Array judgeV8Array = (V8Array) value.get("judge");
                List<Integer> judges = new ArrayList<>();
                for (String judgeKey : judgeV8Array.getKeys()) {
                    try {
                        // An entry that cannot be read as an integer ends in the catch and is
                        // recorded as 2. For example, a judge array of [1, "x"] gives [1, 2].
                        int judge = judgeV8Array.getInteger(judgeKey);
                        judges.add(judge);
                    } catch (Exception e) {
                        judges.add(2);
                    }
                }
                bean.setJudge(judges);
                beans.add(bean);
                // Only objects that carry a queId are released here, once their fields have been
                // copied into the bean.
                value.release();
            } else {
                parseJudgeResults(value, beans);
            }
        }
    }

    /**
     * The list is sent as one JSON array; the null callback means no reply from the page is
     * handled.
     */
    public void sendToggleAnswer(@NonNull BridgeWebView bridgeWebView, List<ToggleAnswer> answers) {
        String param = gson.toJson(answers);
        bridgeWebView.callHandler("toggleAnswer", param, null);
    }

    /**
     * Every answer gets the same show list. The JSON that was sent is returned, and
     * sendUserAnswerJson can push such a string again as it is.
     */
    public String sendUserAnswers(@NonNull BridgeWebView bridgeWebView, List<Integer> show, Collection<UserAnswer> answers) {
        List<SetUserAnswerBean> param = new ArrayList<>();
        for (UserAnswer userAnswer : answers) {
            param.add(new SetUserAnswerBean(userAnswer.getQueId(), userAnswer.getData(), show));
        }
        String json = gson.toJson(param);
        bridgeWebView.callHandler("setUserAnswer", json, null);
        return json;
    }

    public void sendUserAnswerJson(@NonNull BridgeWebView bridgeWebView, String jsonData) {
        bridgeWebView.callHandler("setUserAnswer", jsonData, null);
    }

    /**
     * A single bean is wrapped in brackets so that setUserAnswer always receives an array, the
     * same shape that sendUserAnswers produces.
     */
    public void sendUserAnswerImage(@NonNull BridgeWebView bridgeWebView, String id, String url, String userAnswerData) {
        SetUserAnswerImgBean image = new SetUserAnswerImgBean(url, userAnswerData);
        List<SetUserAnswerImgBean> data = new ArrayList<>();
        data.add(image);
        SetUserAnswerBean param = new SetUserAnswerBean(id, data);
        String json = gson.toJson(param);
        json = "[" + json + "]";
        bridgeWebView.callHandler("setUserAnswer", json, null);
    }

    public void sendUserAnswerImages(@NonNull BridgeWebView bridgeWebView, String id, List<SetUserAnswerImgBean> imgBeans) {
        SetUserAnswerBean param = new SetUserAnswerBean(id, imgBeans);
        String json = gson.toJson(param);
        json = "[" + json + "]";
        bridgeWebView.callHandler("setUserAnswer", json, null);
    }

    public void sendUserAnswerVideo(@NonNull BridgeWebView bridgeWebView, String id,
                                    String userAnswerData, String imgUrl) {
        // With an empty imgUrl the bean carries no video list, and an otherwise empty entry is
        // still sent for the question.
        SetUserAnswerImgBean image = new SetUserAnswerImgBean();
        if (!TextUtils.isEmpty(imgUrl)) {
            SetUserAnswerOralVideo video = new SetUserAnswerOralVideo(userAnswerData, imgUrl);
            List<SetUserAnswerOralVideo> videoBeans = new ArrayList<>();
            videoBeans.add(video);
            image.setStuVideo(videoBeans);
        }
        List<SetUserAnswerImgBean> data = new ArrayList<>();
        data.add(image);
        SetUserAnswerBean param = new SetUserAnswerBean(id, data);
        String json = gson.toJson(param);
        json = "[" + json + "]";
        bridgeWebView.callHandler("setUserAnswer", json, null);
    }

    /**
     * The teacher's text, the video and the voice review each go into one shared bean, and each
     * part is added only when its string is non-empty. If all three are empty, an empty bean is
     * still sent for the id.
     */
    public void sendTeacherReview(@NonNull BridgeWebView bridgeWebView, String id,
                                  QueryOpusByLevelBean queryOpusByLevelBean) {
        String stuVideoImgUrl = queryOpusByLevelBean.getOpusImgUrl();
        String stuVideoUrl = queryOpusByLevelBean.getOpusUrl();
        String textMsg = queryOpusByLevelBean.getTeaEvaluateWord();
        String mp3Url = queryOpusByLevelBean.getTeaEveluateUrl();
        int mp3Time = queryOpusByLevelBean.getTeaEveluateLength();
        int imgStarNo = queryOpusByLevelBean.getTeaEvaluateStar();
        String teacherName = queryOpusByLevelBean.getTeacherName();

        SetUserAnswerImgBean setUserAnswerImgBean;
        List<SetUserAnswerImgBean> setUserAnswerImgBeanList;
        setUserAnswerImgBean = new SetUserAnswerImgBean();
        //文字点评
        if (!TextUtils.isEmpty(textMsg)) {
            SetUserAnswerTextBean setUserAnswerTextBean;
            List<SetUserAnswerTextBean> setUserAnswerTextBeanList;
            setUserAnswerTextBean = new SetUserAnswerTextBean();
            setUserAnswerTextBean.setAvatar("");
            setUserAnswerTextBean.setTeacherName(teacherName);
            setUserAnswerTextBean.setContent(textMsg);
            setUserAnswerTextBeanList = new ArrayList<>();
            setUserAnswerTextBeanList.add(setUserAnswerTextBean);
            setUserAnswerImgBean.setText(setUserAnswerTextBeanList);
        }

        //主观题静视频
        if (!TextUtils.isEmpty(stuVideoUrl)) {
            SetUserAnswerOralVideo setUserAnswerOralVideo;
            List<SetUserAnswerOralVideo> setUserAnswerOralVideoList;
            setUserAnswerOralVideoList = new ArrayList<>();
            setUserAnswerOralVideo = new SetUserAnswerOralVideo(stuVideoImgUrl, stuVideoUrl);
            // The star rating is attached only when the star count is non-zero.
            if (imgStarNo != 0) {
                setUserAnswerOralVideo.setRate(new SetUserAnswerOralVideo.RateBean("老师的点评：", imgStarNo));
            }
            setUserAnswerOralVideoList.add(setUserAnswerOralVideo);
            setUserAnswerImgBean.setStuVideo(setUserAnswerOralVideoList);
        }

        //语音点评
        if (!TextUtils.isEmpty(mp3Url)) {
            List<SetUserAnswerAudioBean> setUserAnswerAudioBeanList;
            SetUserAnswerAudioBean setUserAnswerAudioBean = new SetUserAnswerAudioBean();
            setUserAnswerAudioBeanList = new ArrayList<>();
            setUserAnswerAudioBean.setUrl(mp3Url);
            setUserAnswerAudioBean.setAvatar("");
            setUserAnswerAudioBean.setTeacherName(teacherName);
            // The stored length is turned into display text with TimeUtils before it is sent.
            setUserAnswerAudioBean.setDuration(TimeUtils.formatMinutesSeconds(mp3Time));
            setUserAnswerAudioBeanList.add(setUserAnswerAudioBean);
            setUserAnswerImgBean.setAudio(setUserAnswerAudioBeanList);
        }
        setUserAnswerImgBeanList = new ArrayList<>();
        setUserAnswerImgBeanList.add(setUserAnswerImgBean);
        SetUserAnswerBean setUserAnswerBean = new SetUserAnswerBean(id, setUserAnswerImgBeanList);
        String json = gson.toJson(setUserAnswerBean);
        json = "[" + json + "]";
        bridgeWebView.callHandler("setUserAnswer", json, null);
    }

    /**
     * Sent as a bare JSON array, without the extra bracket wrapping that the single-bean senders
     * add.
     */
    public void sendToggleAnalyze(@NonNull BridgeWebView bridgeWebView, List<ToggleAnalyze> datas) {
        String param = gson.toJson(datas);
        bridgeWebView.callHandler("toggleAnalyze", param, null);
    }

    /**
     * The data string goes to the page as it is, with no serialization.
     */
    public void toggleGlobalInteraction(@NonNull BridgeWebView bridgeWebView, String data) {
        bridgeWebView.callHandler("toggleGlobalInteraction", data, null);
    }

    public void sendCorrectFeedBackToggle(@NonNull BridgeWebView bridgeWebView,
                                          String controlType, int id, String divId,
                                          boolean disabled, String isAllCorrect) {
        ToggleCorrectFeedBack entity = new ToggleCorrectFeedBack(controlType, id, divId, isAllCorrect);
        if (disabled) {
            entity.setOptions(entity.getOptions());
        }
        // The single entity is wrapped in brackets so the page receives a one-element array.
        String json = gson.toJson(entity);
        json = "[" + json + "]";
        bridgeWebView.callHandler("toggleCorrectFeedBack", json, null);
    }

    /**
     * Unlike toggleFeedback, this payload is a bare JSON object with no array wrapping.
     */
    public void sendTogglePlayer(@NonNull BridgeWebView bridgeWebView, String controlType, int currentSrc) {
        TogglePlayer entity = new TogglePlayer(controlType, currentSrc);
        String json = gson.toJson(entity);
        bridgeWebView.callHandler("togglePlayer", json, null);
    }

    public void sendToggleFeedback(@NonNull BridgeWebView bridgeWebView,
                                   String isShow, int orderNum, String helpUrl, int queId) {
        ToggleFeedback entity = new ToggleFeedback(isShow, orderNum, helpUrl, queId);
        String json = gson.toJson(entity);
        // Wrapped in brackets, like the other single-bean senders.
        json = "[" + json + "]";
        bridgeWebView.callHandler("toggleFeedback", json, null);
    }

    /**
     * 注册js调java方法
     */
    public void registerUserOperationCallback(@NonNull BridgeWebView bridgeWebView,
                                              @NonNull AnswerView answerView) {
        // The page's payload is parsed into a UserAnswer and passed on; responseCallback is not
        // used, so the page gets no reply from here.
        bridgeWebView.registerHandler("userOperationCallback", new BridgeHandler() {

            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                UserAnswer bean = gson.fromJson(data, UserAnswer.class);
                answerView.showUserAnswer(bean);
            }
        });
    }

    public void registerImageViewerCallback(@NonNull BridgeWebView bridgeWebView,
                                            @NonNull AnswerView answerView) {
        // The raw payload string is passed to the view unparsed.
        bridgeWebView.registerHandler("imageViewerCallback", new BridgeHandler() {

            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                answerView.showMessage(data);
            }
        });
    }

    /**
     * 注册js调java方法
     */
    public void registerPlayAudioCallback(@NonNull BridgeWebView bridgeWebView, @NonNull AnswerView answerView) {
        // Audio-play calls from the page are forwarded as their raw string to the view's warning
        // method.
        bridgeWebView.registerHandler("userOperationPlayAudioCallBack", new BridgeHandler() {

            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                answerView.showWarning(data);
            }
        });
    }

    /**
     * 注册js调java方法
     */
    public void registerPlayVideoCallback(@NonNull BridgeWebView bridgeWebView, @NonNull AnswerView answerView) {
        // Video-play calls are forwarded as their raw string to the view's success method.
        bridgeWebView.registerHandler("userOperationPlayVideoCallBack", new BridgeHandler() {

            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                answerView.showSuccess(data);
            }
        });
    }

    /**
     * 注册js调java方法
     */
    public void registerGetMoreImageCallback(@NonNull BridgeWebView bridgeWebView, @NonNull AnswerView answerView) {
        // The payload is ignored; only responseCallback is handed to the view, which can use it to
        // answer the page later.
        bridgeWebView.registerHandler("userOperationGetMoreImageCallBack", new BridgeHandler() {

            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                answerView.setBridgeView(responseCallback);
            }
        });
    }

    /**
     * 注册js调java方法
     */
    public void registerCorrectFeedBackCallback(@NonNull BridgeWebView bridgeWebView,
                                                @NonNull AnswerView answerView) {
        // Parses the same bean type as registerFeedBackCallback but calls a different view method,
        // and hands over responseCallback so the view can reply.
        bridgeWebView.registerHandler("userCorrectFeedBackCallback", new BridgeHandler() {

            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                CorrectFeedBackCallbackBean bean = gson.fromJson(data, CorrectFeedBackCallbackBean.class);
                answerView.showCorrectFeedback(bean, responseCallback);
            }
        });
    }

    /**
     * 注册js调java方法
     */
    public void registerFeedBackCallback(@NonNull BridgeWebView bridgeWebView, @NonNull AnswerView answerView) {
        // Same payload type and callback handling as registerCorrectFeedBackCallback; only the
        // view method differs.
        bridgeWebView.registerHandler("userFeedBackCallback", new BridgeHandler() {

            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                CorrectFeedBackCallbackBean bean = gson.fromJson(data, CorrectFeedBackCallbackBean.class);
                answerView.showCorrectFeedbackError(bean, responseCallback);
            }
        });
    }

    /**
     * The interactive handlers receive the caller's string unchanged.
     */
    public void setInteractiveData(@NonNull BridgeWebView bridgeWebView, String data) {
        bridgeWebView.callHandler("interactive_setdata", data, null);
    }

    public void sendInteractiveEvent(@NonNull BridgeWebView bridgeWebView, String data) {
        bridgeWebView.callHandler("interactive_event", data, null);
    }

    /**
     * Pause and resume send an empty payload; the handler name alone carries the meaning.
     */
    public void pauseInteractiveEvent(@NonNull BridgeWebView bridgeWebView) {
        bridgeWebView.callHandler("interactive_pauseEvent", "", null);
    }

    public void resumeInteractiveEvent(@NonNull BridgeWebView bridgeWebView) {
        bridgeWebView.callHandler("interactive_resumeEvent", "", null);
    }

    /**
     * The swiper payload is forwarded as its raw string to the view's failure method.
     */
    public void registerSwiperEvent(@NonNull BridgeWebView bridgeWebView, @NonNull AnswerView answerView) {
        bridgeWebView.registerHandler("interactive_swiperEvent", new BridgeHandler() {

            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                answerView.showFailure(data);
            }
        });
    }

    /**
     * The posted data string is passed unchanged to showUploadPath.
     */
    public void registerPostDataCallback(@NonNull BridgeWebView bridgeWebView, @NonNull AnswerView answerView) {
        bridgeWebView.registerHandler("interactive_postdata", new BridgeHandler() {

            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                answerView.showUploadPath(data);
            }
        });
    }
}
