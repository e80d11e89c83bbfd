/*
 * Shows one question page: the HTML given at creation is loaded into a BridgeWebView against the
 * ips_xd asset folder, after the same set of bridge handlers has been registered on that view with
 * the hosting activity as their callback. load can later replace the page, and the last HTML it
 * received is kept in a field, so a rebuilt view shows that content instead of the creation
 * argument.
 */
package com.elbevio.cloudlearning.answer.question.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.question.buttons.BridgeRegistry;
import com.elbevio.cloudlearning.answer.question.callback.XdAnswerCallback;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeWebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 答题页的一道题：AnswerQuestionManager 填好的 ips_xd 模板在 BridgeWebView 里打开，页面经
 * BridgeRegistry 注册的 handler 把作答交给宿主页面（XdAnswerCallback）。
 */
public class XdAnswerFrament extends Fragment {

    /**
     * Relative paths in the HTML, such as scripts or images, resolve to files under assets/ips_xd
     * through this base.
     */
    private static final String BASE_URL = "file:///android_asset/ips_xd/";

    BridgeWebView answerWv;
    private Unbinder unbinder;
    private String html;

    /**
     * The HTML goes into the arguments Bundle so the system can recreate the fragment with it.
     */
    public static XdAnswerFrament newInstance(String html) {
        XdAnswerFrament fragment = new XdAnswerFrament();
        Bundle args = new Bundle();
        args.putString("html", html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ans_fragment_xd_answer, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The hosting activity must implement XdAnswerCallback, or this cast throws
        // ClassCastException.
        XdAnswerCallback callback = (XdAnswerCallback) getActivity();
        BridgeRegistry registry = BridgeRegistry.getInstance();
        registry.registerChoiceHandler(answerWv, callback);
        registry.registerBlankHandler(answerWv, callback);
        registry.registerFeedbackHandler(answerWv, callback);
        registry.registerPlayAudioHandler(answerWv, callback);
        registry.registerPlayVideoHandler(answerWv, callback);
        registry.registerPreviewVideoHandler(answerWv, callback);
        registry.registerCheckFeedbackHandler(answerWv, callback);
        registry.registerLoadMoreHandler(answerWv, callback);
        // The html field wins over the argument, so a page swapped in by load survives a rebuilt
        // view while this fragment instance lives.
        load(html != null ? html : getArguments().getString("html"));
        return view;
    }

    /**
     * 换一页内容，例如订正时换成推荐题
     */
    public void load(String html) {
        this.html = html;
        // Called before the view exists, this only stores the HTML; onCreateView loads it
        // afterwards.
        if (answerWv != null) {
            answerWv.loadDataWithBaseURL(BASE_URL, html, "text/html", "utf-8", null);
        }
    }

    public BridgeWebView getWebView() {
        return answerWv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
