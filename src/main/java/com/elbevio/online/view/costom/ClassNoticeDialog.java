/*
 * Full-screen dialog that shows a notice, given as an HTML string, in a WebView and closes from a
 * close icon. setNoticeHtml may be called before or after the dialog is created. renderNotice runs
 * from both places and loads the page only once the HTML and the bound WebView both exist.
 */
package com.elbevio.online.view.costom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.online.R;

@NBSInstrumented
public class ClassNoticeDialog extends Dialog {

    @BindView(R.id.wv_notice)
    WebView mWebView;

    private String noticeHtml;

    public ClassNoticeDialog(Context context) {
        super(context, R.style.XOL_CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xol_dialog_notice);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binds against the dialog's own content, so mWebView stays null until this line runs in
        // onCreate.
        ButterKnife.bind(this, this);

        renderNotice();
    }

    public void setNoticeHtml(String html) {
        this.noticeHtml = html;
        renderNotice();
    }

    private void renderNotice() {
        if (null != noticeHtml && null != mWebView) {
            // Colour 0 is fully transparent, letting the dialog background show behind the page.
            mWebView.setBackgroundColor(0);
            mWebView.loadDataWithBaseURL(null, noticeHtml, "text/html", "UTF-8", null);
        }
    }

    @OnClick({R.id.iv_notice_close})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.iv_notice_close) {
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
