/*
 * ButterKnife binding for ClassNoticeDialog: it sets mWebView and routes clicks on the close icon
 * to the dialog's onClick, and unbind removes both.
 */
package com.elbevio.online.view.costom;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class ClassNoticeDialog_ViewBinding<T extends ClassNoticeDialog> implements Unbinder {

    protected T target;
    private View closeView;


    @UiThread
    public ClassNoticeDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_notice, "field 'mWebView'", WebView.class);
        closeView = Utils.findRequiredView(source, R.id.iv_notice_close, "method 'onClick'");
        // The debouncing listener ignores repeated clicks in quick succession, so a double tap
        // dismisses only once.
        closeView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;
        // Clearing the listener stops the close view from calling into a dialog whose binding is
        // gone.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
