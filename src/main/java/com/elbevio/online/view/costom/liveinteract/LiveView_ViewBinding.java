/*
 * Binds LiveView's @BindView fields for ButterKnife and sends the hint close icon's clicks to
 * target.onClick. The close icon is looked up once without a type, cast for the mHintClose field,
 * and kept in hintCloseView so unbind can detach its listener. Required lookups fail, naming the
 * field, when an id is missing or has the wrong type. unbind nulls the fields, removes the
 * listener and throws IllegalStateException if called a second time.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.online.R;
import com.elbevio.online.view.costom.CLiveStatusView;

public class LiveView_ViewBinding<T extends LiveView> implements Unbinder {
    protected T target;

    private View hintCloseView;

    @UiThread
    public LiveView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'mStatusView'", CLiveStatusView.class);
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'mSurfaceView'", SurfaceView.class);
        target.mRootLayout = Utils.findRequiredView(source, R.id.fl_root_view, "field 'mRootLayout'");
        target.mSwitchLine = Utils.findRequiredViewAsType(source, R.id.tv_switch_line, "field 'mSwitchLine'", TextView.class);
        target.mLiveHint = Utils.findRequiredViewAsType(source, R.id.rl_live_hint, "field 'mLiveHint'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_live_hint_close, "field 'mHintClose' and method 'onClick'");
        target.mHintClose = Utils.castView(view, R.id.iv_live_hint_close, "field 'mHintClose'", ImageView.class);
        hintCloseView = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables on the next
        // main-thread pass, so a rapid double tap reaches onClick once.
        hintCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mHintText = Utils.findRequiredViewAsType(source, R.id.tv_live_hint_text, "field 'mHintText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStatusView = null;
        target.mSurfaceView = null;
        target.mRootLayout = null;
        target.mSwitchLine = null;
        target.mLiveHint = null;
        target.mHintClose = null;
        target.mHintText = null;

        // The listener is cleared before the reference is dropped, so the icon no longer holds the
        // target through this binding.
        hintCloseView.setOnClickListener(null);
        hintCloseView = null;
        this.target = null;
    }
}
