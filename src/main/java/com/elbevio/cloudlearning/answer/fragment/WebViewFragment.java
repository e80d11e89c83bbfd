/*
 * Hosts one BridgeWebView. Once the view is inflated and bound, it hands the web view to the
 * activity if the activity implements Host, so the host can register bridge handlers and load the
 * page. It unbinds the view in onDestroyView.
 */
package com.elbevio.cloudlearning.answer.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeWebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * AnswerActivity 的答题网页：一个 BridgeWebView，页面和 AnswerWebBridge 注册的 handler 对话。
 * 视图建好后通知宿主（Host）注册 handler、打开页面。
 */
public class WebViewFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; it is only valid between onCreateView and
     * onDestroyView.
     */
    BridgeWebView mBdwebview;
    private Unbinder unbinder;

    public interface Host {
        void onWebViewCreated(BridgeWebView webView);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ans_fragment_web_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        mBdwebview.getSettings().setAllowFileAccess(true);
        // Runs after binding so the host receives a non-null web view. An activity that does not
        // implement Host gets no callback.
        if (getActivity() instanceof Host) {
            ((Host) getActivity()).onWebViewCreated(mBdwebview);
        }
        return view;
    }

    /**
     * Returns null before onCreateView and a stale view after onDestroyView.
     */
    public BridgeWebView getWebView() {
        return mBdwebview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
