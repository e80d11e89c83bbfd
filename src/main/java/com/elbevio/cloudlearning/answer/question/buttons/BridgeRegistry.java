/*
 * Connects native Android code with a question page inside a BridgeWebView. Outgoing methods push
 * a named handler call into the page through webView.callHandler, some with a fixed or JSON
 * payload and some with a ResponseCallback for the page's reply. The register methods install
 * BridgeHandlers under names the page calls back on. The blank, choice and loadMore handlers turn
 * the JSON payload into a bean with the shared Gson before handing it to XdAnswerCallback, while
 * the rest forward the raw string. readAssetFile separately loads text from the app's assets.
 */
package com.elbevio.cloudlearning.answer.question.buttons;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.elbevio.cloudlearning.answer.question.bean.XdLoadMoreDetail;
import com.elbevio.cloudlearning.answer.question.bean.XdUserAnswer;
import com.elbevio.cloudlearning.answer.question.callback.XdAnswerCallback;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeHandler;
import com.elbevio.cloudlearning.answer.view.bridgeview.ResponseCallback;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeWebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

@NBSInstrumented
public class BridgeRegistry {

    /**
     * Created eagerly when the class loads, so getInstance needs no null check, and the three
     * parsing handlers all use this one Gson.
     */
    private static final BridgeRegistry instance = new BridgeRegistry();
    private final Gson gson = new Gson();

    public static BridgeRegistry getInstance() {
        return instance;
    }

    /**
     * Reads the asset at ips_xd/<filename>, for example ips_xd/index.html for "index.html", and
     * joins its lines with no separators, so newlines are lost. If opening or reading fails, the
     * stack trace is printed and whatever was read so far is returned, which is an empty string
     * when the open itself failed.
     */
    public String readAssetFile(Context context, String filename) {
        String tag = "ips";
        InputStream is = null;
        String currentline;
        StringBuilder sb = new StringBuilder();
        try {
            String path = tag + "_xd" + "/" + filename;
            is = context.getAssets().open(path);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            while ((currentline = br.readLine()) != null) {
                sb.append(currentline);
            }
            // If readLine throws, this line is skipped and the finally block below closes the
            // underlying stream.
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }


    /**
     * 调用 JS 方法
     */
    public void callChoiceCallback(@NonNull BridgeWebView webView, String data) {
        // Sends data to the page's choiceCallback handler with a null response callback, so no
        // reply is expected.
        webView.callHandler("choiceCallback", data, null);
    }

    public void callAnswer(@NonNull BridgeWebView webView) {
        // answer, analysis and feedback are plain triggers with no payload and no reply handler.
        webView.callHandler("answer", null, null);
    }

    public void callAnalysis(@NonNull BridgeWebView webView) {
        webView.callHandler("analysis", null, null);
    }

    public void callFeedback(@NonNull BridgeWebView webView) {
        webView.callHandler("feedback", null, null);
    }

    public void callDisabledFeedback(@NonNull BridgeWebView webView) {
        // Unlike those triggers, this call sends a fixed non-null string payload.
        webView.callHandler("disabledFeedback", "a", null);
    }

    public void injectBlank(@NonNull BridgeWebView webView, String data) {
        webView.callHandler("injectBlank", data, null);
    }

    public void insertBlank(@NonNull BridgeWebView webView, String imgAnswer, ResponseCallback callback) {
        // Passes the image answer to the page, and the page's reply arrives through callback.
        webView.callHandler("insertBlank", imgAnswer, callback);
    }

    public void deleteBlank(@NonNull BridgeWebView webView, ResponseCallback callback) {
        // deleteBlank, prevBlank and nextBlank all send the same fixed payload and route the
        // page's reply to callback; cancelBlank sends it without a reply handler.
        webView.callHandler("deleteBlank", "A", callback);
    }

    public void prevBlank(@NonNull BridgeWebView webView, ResponseCallback callback) {
        webView.callHandler("prevBlank", "A", callback);
    }

    public void nextBlank(@NonNull BridgeWebView webView, ResponseCallback callback) {
        webView.callHandler("nextBlank", "A", callback);
    }

    public void cancelBlank(@NonNull BridgeWebView webView) {
        webView.callHandler("cancelBlank", "A", null);
    }

    public void answerImage(@NonNull BridgeWebView webView, String imgSrc) {
        webView.callHandler("answerImage", imgSrc, null);
    }

    public void checkFeedbackStatus(@NonNull BridgeWebView webView, String json) {
        webView.callHandler("checkFeedbackStatus", json, null);
    }

    /**
     * Packs the three values into one JSON object with keys imgSrc, duration and videoSrc (for
     * example duration 12) and sends its text to answerVideo. Any exception while building or
     * sending is dropped, so the caller is not told.
     */
    public void answerVideo(@NonNull BridgeWebView webView, String imgSrc, int duration, String videoSrc) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("imgSrc", imgSrc);
            jo.put("duration", duration);
            jo.put("videoSrc", videoSrc);
            // jo is a non-null JSONObject here, so its text comes from
            // NBSJSONObjectInstrumentation.toString.
            webView.callHandler("answerVideo", !(jo instanceof JSONObject) ? jo.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jo), null);
        } catch (Exception ex) {
        }
    }

    public void stopOperation(@NonNull BridgeWebView webView) {
        try {
            // stopOperation and both audio animation calls also swallow any exception from
            // callHandler.
            webView.callHandler("stopOperation", null, null);
        } catch (Exception ex) {
        }
    }

    public void startAudioAnimation(@NonNull BridgeWebView webView) {
        try {
            // The audioAni handler is shared: start sends "1" and stopAudioAnimation sends "2".
            webView.callHandler("audioAni", "1", null);
        } catch (Exception ex) {
        }
    }

    public void stopAudioAnimation(@NonNull BridgeWebView webView) {
        try {
            webView.callHandler("audioAni", "2", null);
        } catch (Exception ex) {
        }
    }

    /**
     * 注册 JS 调用的方法
     */

    public void registerBlankHandler(@NonNull BridgeWebView webView, @NonNull final XdAnswerCallback callback) {
        // When the page calls blank, its JSON payload becomes an XdUserAnswer marked TYPE_BLANKS
        // and goes to callback.onAnswer; the page gets no reply.
        webView.registerHandler("blank", new BridgeHandler() {
            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                XdUserAnswer answer = null;
                Gson gson = BridgeRegistry.this.gson;
                // The final gson field is a non-null Gson, so parsing goes through
                // NBSGsonInstrumentation.fromJson.
                answer = !(gson instanceof Gson) ? gson.fromJson(data, XdUserAnswer.class) : NBSGsonInstrumentation.fromJson(gson, data, XdUserAnswer.class);
                // Set after parsing, so it replaces any type value carried in the JSON.
                answer.type = XdUserAnswer.TYPE_BLANKS;
                callback.onAnswer(answer);
            }
        });
    }

    public void registerChoiceHandler(@NonNull BridgeWebView webView, @NonNull final XdAnswerCallback callback) {
        // Same flow as blank, except for the TYPE_CHOICE stamp, which is what lets onAnswer tell
        // the two apart.
        webView.registerHandler("choice", new BridgeHandler() {
            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                XdUserAnswer answer = null;
                Gson gson = BridgeRegistry.this.gson;
                answer = !(gson instanceof Gson) ? gson.fromJson(data, XdUserAnswer.class) : NBSGsonInstrumentation.fromJson(gson, data, XdUserAnswer.class);
                answer.type = XdUserAnswer.TYPE_CHOICE;
                callback.onAnswer(answer);
            }
        });
    }

    public void registerFeedbackHandler(@NonNull BridgeWebView webView, @NonNull final XdAnswerCallback callback) {
        // The payload is ignored; responseCallback is handed over so the receiver can reply to the
        // page later.
        webView.registerHandler("feedback", new BridgeHandler() {
            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                callback.onFeedback(responseCallback);
            }
        });
    }


    public void registerPlayAudioHandler(@NonNull BridgeWebView webView, @NonNull final XdAnswerCallback callback) {
        // playAudio and checkFeedback pass both the raw string and the reply handler; playVideo
        // and previewVideo pass only the string.
        webView.registerHandler("playAudio", new BridgeHandler() {
            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                callback.onPlayAudio(data, responseCallback);
            }
        });
    }

    public void registerPlayVideoHandler(@NonNull BridgeWebView webView, @NonNull final XdAnswerCallback callback) {
        webView.registerHandler("playVideo", new BridgeHandler() {
            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                callback.onPlayVideo(data);
            }
        });
    }

    public void registerPreviewVideoHandler(@NonNull BridgeWebView webView, @NonNull final XdAnswerCallback callback) {
        webView.registerHandler("previewVideo", new BridgeHandler() {
            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                callback.onPreviewVideo(data);
            }
        });
    }

    public void registerCheckFeedbackHandler(@NonNull BridgeWebView webView, @NonNull final XdAnswerCallback callback) {
        webView.registerHandler("checkFeedback", new BridgeHandler() {
            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                callback.onCheckFeedback(data, responseCallback);
            }
        });
    }

    public void registerLoadMoreHandler(@NonNull BridgeWebView webView, @NonNull final XdAnswerCallback callback) {
        // Parses the payload into XdLoadMoreDetail and passes it on with responseCallback, leaving
        // any reply to the page up to onLoadMore.
        webView.registerHandler("loadMore", new BridgeHandler() {
            @Override
            public void handle(String data, ResponseCallback responseCallback) {
                XdLoadMoreDetail detail = null;
                Gson gson = BridgeRegistry.this.gson;
                detail = !(gson instanceof Gson) ? gson.fromJson(data, XdLoadMoreDetail.class) : NBSGsonInstrumentation.fromJson(gson, data, XdLoadMoreDetail.class);
                callback.onLoadMore(detail, responseCallback);
            }
        });
    }

}
