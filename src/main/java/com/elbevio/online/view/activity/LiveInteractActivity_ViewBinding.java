/*
 * Binds the activity's layout to its fields and click handler: the constructor looks up each
 * required view by id, casts it to the field's type, and sends clicks on seven views to
 * target.onClick through debouncing listeners. unbind clears the fields, removes those listeners
 * and then drops the target, so a second call throws.
 */
package com.elbevio.online.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.online.R;
import com.elbevio.online.view.costom.SoftKeyboardSizeWatchLayout;
import com.elbevio.online.view.costom.liveinteract.LiveInteractCheckInView;
import com.elbevio.online.view.costom.liveinteract.LiveInteractRedPacketView;
import com.elbevio.online.view.costom.liveinteract.LiveInteractView;
import com.elbevio.online.view.costom.liveinteract.LiveView;

public class LiveInteractActivity_ViewBinding<T extends LiveInteractActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;
    /**
     * Views that get listeners are kept so unbind can remove them.
     */
    private View classNameView;
    private View answerSheetButton;
    private View titleLayoutView;
    private View rootLayoutView;
    private View switchLineView;
    private View backView;
    private View touchView;

    @UiThread
    public LiveInteractActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Fails with the given description if the id is missing or the view has another type.
        target.mOptionView = Utils.findRequiredViewAsType(source, R.id.lov_content, "field 'mOptionView'", LiveInteractView.class);
        View classNameRef = Utils.findRequiredView(source, R.id.tv_class_name, "field 'mClassName' and method 'onClick'");
        target.mClassName = Utils.castView(classNameRef, R.id.tv_class_name, "field 'mClassName'", TextView.class);
        classNameView = classNameRef;
        // The debouncing listener filters repeated rapid clicks, so a double tap reaches onClick
        // once.
        classNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View answerSheetRef = Utils.findRequiredView(source, R.id.tv_live_answer_sheet, "field 'mAnswerSheet' and method 'onClick'");
        target.mAnswerSheet = Utils.castView(answerSheetRef, R.id.tv_live_answer_sheet, "field 'mAnswerSheet'", TextView.class);
        answerSheetButton = answerSheetRef;
        answerSheetButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field is a plain View, so no cast is needed and one reference serves both the field
        // and the listener.
        titleLayoutView = target.mTitleLayout = Utils.findRequiredView(source, R.id.rl_live_title, "field 'mTitleLayout' and method 'onClick'");
        titleLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View rootRef = Utils.findRequiredView(source, R.id.rl_live_root, "field 'mRootLayout' and method 'onClick'");
        target.mRootLayout = Utils.castView(rootRef, R.id.rl_live_root, "field 'mRootLayout'", SoftKeyboardSizeWatchLayout.class);
        rootLayoutView = rootRef;
        rootLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLiveView = Utils.findRequiredViewAsType(source, R.id.lv_live_play, "field 'mLiveView'", LiveView.class);
        target.mCheckInView = Utils.findRequiredViewAsType(source, R.id.cv_live, "field 'mCheckInView'", LiveInteractCheckInView.class);
        target.mGrabRedPacketView = Utils.findRequiredViewAsType(source, R.id.grpv_live, "field 'mGrabRedPacketView'", LiveInteractRedPacketView.class);
        View switchLineRef = Utils.findRequiredView(source, R.id.tv_live_switch_line, "field 'mSwitchLine' and method 'onClick'");
        target.mSwitchLine = Utils.castView(switchLineRef, R.id.tv_live_switch_line, "field 'mSwitchLine'", TextView.class);
        switchLineView = switchLineRef;
        switchLineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mAnswerSheetLayout = Utils.findRequiredViewAsType(source, R.id.fl_answer_sheet, "field 'mAnswerSheetLayout'", FrameLayout.class);
        // Back and touch views have no field; only the view is kept for its listener.
        backView = Utils.findRequiredView(source, R.id.iv_live_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        touchView = Utils.findRequiredView(source, R.id.v_live_touch, "method 'onClick'");
        touchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so only the first call gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared so the activity no longer refers to its views.
        target.mOptionView = null;
        target.mClassName = null;
        target.mAnswerSheet = null;
        target.mTitleLayout = null;
        target.mRootLayout = null;
        target.mLiveView = null;
        target.mCheckInView = null;
        target.mGrabRedPacketView = null;
        target.mSwitchLine = null;
        target.mAnswerSheetLayout = null;

        // Removing the listeners stops the views from calling back into target.
        classNameView.setOnClickListener(null);
        classNameView = null;
        answerSheetButton.setOnClickListener(null);
        answerSheetButton = null;
        titleLayoutView.setOnClickListener(null);
        titleLayoutView = null;
        rootLayoutView.setOnClickListener(null);
        rootLayoutView = null;
        switchLineView.setOnClickListener(null);
        switchLineView = null;
        backView.setOnClickListener(null);
        backView = null;
        touchView.setOnClickListener(null);
        touchView = null;
        this.target = null;
    }
}
