/*
 * Binds LiveInteractView's @BindView fields for ButterKnife. The constructor finds each id under
 * the source view and assigns the typed view to the target's field. Utils.findRequiredViewAsType
 * fails with the field name in its message when an id is missing or has another type. unbind nulls
 * every field and may run only once; a second call throws IllegalStateException because target is
 * already cleared.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class LiveInteractView_ViewBinding<T extends LiveInteractView> implements Unbinder {
    /**
     * Kept only so unbind can clear the fields; it is null after unbinding.
     */
    protected T target;

    @UiThread
    public LiveInteractView_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_option, "field 'mRecyclerView'", RecyclerView.class);
        target.mOperate = Utils.findRequiredViewAsType(source, R.id.iv_live_option_operate, "field 'mOperate'", ImageView.class);
        target.mWhetherLayout = Utils.findRequiredViewAsType(source, R.id.ll_live_option_whether, "field 'mWhetherLayout'", LinearLayout.class);
        target.mYes = Utils.findRequiredViewAsType(source, R.id.tv_live_option_yes, "field 'mYes'", TextView.class);
        target.mNo = Utils.findRequiredViewAsType(source, R.id.tv_live_option_no, "field 'mNo'", TextView.class);
        target.mPbYes = Utils.findRequiredViewAsType(source, R.id.pb_live_option_yes, "field 'mPbYes'", ProgressBar.class);
        target.mPbNo = Utils.findRequiredViewAsType(source, R.id.pb_live_option_no, "field 'mPbNo'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mOperate = null;
        target.mWhetherLayout = null;
        target.mYes = null;
        target.mNo = null;
        target.mPbYes = null;
        target.mPbNo = null;

        this.target = null;
    }
}
