/*
 * Shows one answer-sheet question per ViewPager page, each in a bridge WebView that loads a
 * bundled HTML page and reads the question JSON through a JavaScript interface. When a page is
 * created, the adapter starts loading the content, replays any saved answer, may show the
 * analysis, and sets whether the page accepts input. It then registers handlers that pass answer
 * changes and keyboard requests to the listener. pageViews mirrors sheets by index and holds the
 * live page or null, so applyUserAnswer and updateAnalysisMode only reach pages that currently
 * exist. The showAnalysis flag is shared by all pages and drives both the analysis display and
 * interaction toggling.
 */
package com.elbevio.online.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.online.R;
import com.elbevio.online.model.bean.AnswerSheetBean;
import com.elbevio.online.model.bean.UserAnswerBean;
import com.elbevio.online.presenter.helper.AppHelper;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeHandler;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeWebView;
import com.elbevio.cloudlearning.answer.view.bridgeview.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class AnswerSheetPagerAdapter extends PagerAdapter {
    /**
     * One slot per sheet, holding the inflated page or null when that page is not created; its
     * size is the page count.
     */
    private List<View> pageViews;
    private List<AnswerSheetBean> sheets;
    /**
     * Shared no-op callback passed to every callHandler call here, since replies from the page are
     * not used.
     */
    private ResponseCallback emptyCallback = new ResponseCallback() {
        @Override
        public void respond(String responseData) { }
    };
    private AnswerSheetListener listener;

    /**
     * Adapter-wide analysis mode: when true, pages get the analysis and answer pushed and
     * interaction is set to "0".
     */
    private boolean showAnalysis;

    public interface AnswerSheetListener {
        void onAnswerChanged(int queIndex, UserAnswerBean userAnswer);
        void onQuestionSelected(int pageIndex, String queId);
        void onPageClicked();
    }

    public AnswerSheetPagerAdapter(AnswerSheetListener listener) {
        pageViews = new ArrayList<>();
        sheets = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Needs to run before the pager asks for pages, because getCount reads pageViews and each
     * sheet adds one null slot there.
     */
    public void setSheets(List<AnswerSheetBean> sheets) {
        for (AnswerSheetBean ignored : sheets) {
            pageViews.add(null);
        }
        this.sheets = sheets;
    }

    public List<AnswerSheetBean> getSheets() {
        return sheets;
    }

    @Override
    public int getCount() {
        // The count comes from pageViews, which setSheets fills with one placeholder per sheet.
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.xol_view_answer_sheet_pager, container, false);
        BridgeWebView webView = (BridgeWebView) view.findViewById(R.id.wv_content);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the bridge handlers and the java2js interface; LOAD_NO_CACHE
        // makes each load skip the HTTP cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Content loading starts first, then the saved answer, analysis and interaction messages
        // are sent to the same WebView, and the JS handlers are registered after the click
        // listener.
        loadContent(sheets.get(position).data, webView);
        pushSavedAnswer(webView, position);
        showAnalysis(webView, position);
        updateGlobalInteraction(webView);

        view.findViewById(R.id.fl_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onPageClicked();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        registerJsCallbacks(webView, position);
        container.addView(view);
        // Records the live view so applyUserAnswer and updateAnalysisMode can reach this page's
        // WebView.
        pageViews.set(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Clears the per-sheet analysis flag so showAnalysis sends the analysis again when this
        // page is created anew; the bounds check covers a sheets list that no longer holds this
        // position.
        if (position < sheets.size()) {
            sheets.get(position).isShowAnalysis = false;
        }
        if (view != null) {
            // The WebView is hidden, emptied, detached from its parent and only then destroyed.
            BridgeWebView testHtml5WebView = (BridgeWebView) view.findViewById(R.id.wv_content);
            if (testHtml5WebView != null) {
                testHtml5WebView.setVisibility(View.GONE);
                testHtml5WebView.removeAllViews();
                if (testHtml5WebView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) testHtml5WebView.getParent();
                    parent.removeView(testHtml5WebView);
                }
                testHtml5WebView.destroy();
            }
        }
        // A null slot marks the page as no longer live for the methods that look up pageViews.
        pageViews.set(position, null);
    }

    /**
     * Null or empty JSON leaves the WebView blank; otherwise the loaded page can read the JSON
     * through java2js.getQuestionJson().
     */
    private void loadContent(String questionsJson, BridgeWebView webView) {
        if (!TextUtils.isEmpty(questionsJson)) {
            webView.setBackgroundColor(0); // 设置背景色
            webView.addJavascriptInterface(new QuestionJsonBridge(questionsJson), "java2js");
            webView.loadUrl("file:///android_asset/mobile_webview/index.html");
        }
    }

    /**
     * position is captured as final, so each page's handlers report the index of their own page.
     */
    private void registerJsCallbacks(BridgeWebView webView, final int position) {
        webView.registerHandler("userOperationCallback", new BridgeHandler() {

            @Override
            public void handle(String data, ResponseCallback iBridgeJavascriptCallback) {
                try {
                    Gson gson = AppHelper.getInstance().getGson();
                    // Parses the answer JSON sent by the page; a parse error is caught and
                    // printed, and the listener is then not called.
                    UserAnswerBean userAnswer = (UserAnswerBean) (!(gson instanceof Gson)
                            ? gson.fromJson(data.toString(), UserAnswerBean.class)
                            : NBSGsonInstrumentation.fromJson(gson, data.toString(), UserAnswerBean.class));
                    if (listener != null) {
                        listener.onAnswerChanged(position, userAnswer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // A keyboard request from the page is reported as a question selection carrying this
        // sheet's queId.
        webView.registerHandler("userPopKeyboard", new BridgeHandler() {

            @Override
            public void handle(String data, ResponseCallback iBridgeJavascriptCallback) {
                if (listener != null) {
                    listener.onQuestionSelected(position, sheets.get(position).queId);
                }
            }
        });
    }

    /**
     * The model is updated first, so a page created later replays this answer through
     * pushSavedAnswer; only the first entry of answer.data is kept, so it needs at least one
     * entry. The live WebView is updated only if the page exists.
     */
    public void applyUserAnswer(int position, UserAnswerBean answer) {
        sheets.get(position).status = AnswerSheetBean.STATUS.ANSWERED;
        sheets.get(position).userAnswer = answer.data.get(0);
        if (position >= pageViews.size() || pageViews.get(position) == null) {
            return;
        }
        // The page's setUserAnswer handler takes a JSON array, so the single answer is wrapped in
        // a list.
        List<UserAnswerBean> answerBeans = new ArrayList<>();
        answerBeans.add(answer);
        try {
            BridgeWebView webView = (BridgeWebView) pageViews.get(position).findViewById(R.id.wv_content);
            Gson gson = AppHelper.getInstance().getGson();
            webView.callHandler("setUserAnswer", !(gson instanceof Gson)
                    ? gson.toJson(answerBeans)
                    : NBSGsonInstrumentation.toJson(gson, answerBeans), emptyCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the saved answer as a one-element list: a sheet with queId q1 and userAnswer "A"
     * gives one bean with queId q1 and data ["A"]. Sheets without a saved answer send nothing.
     */
    private void pushSavedAnswer(BridgeWebView webView, int position) {
        final AnswerSheetBean sheet = sheets.get(position);
        if (TextUtils.isEmpty(sheet.userAnswer)) {
            return;
        }
        List<UserAnswerBean> answerBeans = new ArrayList<>();
        UserAnswerBean answer = new UserAnswerBean();
        answer.queId = sheet.queId;
        answer.data = Arrays.asList(sheet.userAnswer);
        answerBeans.add(answer);
        try {
            Gson gson = AppHelper.getInstance().getGson();
            webView.callHandler("setUserAnswer", !(gson instanceof Gson)
                    ? gson.toJson(answerBeans)
                    : NBSGsonInstrumentation.toJson(gson, answerBeans), emptyCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only in analysis mode and only once per sheet until destroyItem clears isShowAnalysis,
     * so repeated calls on a live page do not resend.
     */
    public void showAnalysis(BridgeWebView webView, int position) {
        if (!showAnalysis || sheets.get(position).isShowAnalysis) {
            return;
        }
        sheets.get(position).isShowAnalysis = true;
        JSONArray arrayAnalyze = new JSONArray();
        JSONArray arrayAnswer = new JSONArray();
        JSONObject objAnalyze = new JSONObject();
        JSONObject objAnswer = new JSONObject();
        try {
            // Both messages are one-element arrays with state "1": toggleAnalyze carries
            // jsonAnalysis and toggleAnswer carries jsonAnswer for the same queId.
            objAnalyze.put("state", "1");
            objAnalyze.put("queId", sheets.get(position).queId);
            objAnalyze.put("analysis", sheets.get(position).jsonAnalysis);
            objAnswer.put("state", "1");
            objAnswer.put("queId", sheets.get(position).queId);
            objAnswer.put("answer", sheets.get(position).jsonAnswer);
            arrayAnalyze.put(objAnalyze);
            arrayAnswer.put(objAnswer);

            webView.callHandler("toggleAnalyze", arrayAnalyze.toString(), emptyCallback);
            webView.callHandler("toggleAnswer", arrayAnswer.toString(), emptyCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateGlobalInteraction(BridgeWebView webView) {
        // Sends "0" in analysis mode and "1" otherwise.
        webView.callHandler("toggleGlobalInteraction", showAnalysis ? "0" : "1", emptyCallback);
    }

    /**
     * Turning the mode off sends no hide message; it only sets interaction back to "1" on the
     * updated pages.
     */
    public void updateAnalysisMode(boolean teacherAnalysis, int currPos) {
        showAnalysis = teacherAnalysis;

        // Only the current page and its two direct neighbours are updated, as the ones likely to
        // be live; other pages pick up the mode when created. For example, currPos 0 updates pages
        // 0 and 1.
        if (currPos < pageViews.size() && pageViews.get(currPos) != null) {
            BridgeWebView webView = (BridgeWebView) pageViews.get(currPos).findViewById(R.id.wv_content);
            showAnalysis(webView, currPos);
            updateGlobalInteraction(webView);
        }
        if ((currPos - 1) >= 0 && (currPos - 1) < pageViews.size() && pageViews.get(currPos - 1) != null) {
            BridgeWebView webView = (BridgeWebView) pageViews.get(currPos - 1).findViewById(R.id.wv_content);
            showAnalysis(webView, currPos - 1);
            updateGlobalInteraction(webView);
        }
        if ((currPos + 1) < pageViews.size() && pageViews.get(currPos + 1) != null) {
            BridgeWebView webView = (BridgeWebView) pageViews.get(currPos + 1).findViewById(R.id.wv_content);
            showAnalysis(webView, currPos + 1);
            updateGlobalInteraction(webView);
        }
    }

    /**
     * Registered on the WebView under the name java2js; the annotation makes getQuestionJson
     * callable from page JavaScript.
     */
    class QuestionJsonBridge {
        private String questionJson = "";

        public QuestionJsonBridge(String json) {
            questionJson = json;
        }

        @JavascriptInterface
        public String getQuestionJson() {
            return questionJson;
        }
    }
}
