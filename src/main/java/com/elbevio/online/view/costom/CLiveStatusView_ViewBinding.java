/*
 * ButterKnife view binding for CLiveStatusView: the constructor resolves each annotated field from
 * the inflated layout by resource id, and unbind clears them. ButterKnife.bind(this, contentView)
 * finds this class by its name and passes the view as target and the content view as source.
 */
package com.elbevio.online.view.costom;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class CLiveStatusView_ViewBinding<T extends CLiveStatusView> implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    protected T target;
    @UiThread
    public CLiveStatusView_ViewBinding(T target, View source) {
        this.target = target;
        target.mConnectLayout = Utils.findRequiredViewAsType(source, R.id.ll_connect_status, "field 'mConnectLayout'", LinearLayout.class);
        target.mNetLayout =  Utils.findRequiredViewAsType(source, R.id.ll_net_status, "field 'mNetLayout'", LinearLayout.class);
        target.mClassLayout =  Utils.findRequiredViewAsType(source, R.id.ll_class_status, "field 'mClassLayout'", LinearLayout.class);
        target.mConnectHint =  Utils.findRequiredViewAsType(source, R.id.tv_connect_status_hint, "field 'mConnectHint'", TextView.class);
        target.mProgressBar =  Utils.findRequiredViewAsType(source, R.id.iv_connect_status_img, "field 'mProgressBar'", ProgressBar.class);
        target.mClassImg =  Utils.findRequiredViewAsType(source, R.id.iv_class_status_img, "field 'mClassImg'", ImageView.class);
        target.mClassText =  Utils.findRequiredViewAsType(source, R.id.ctv_class_status_text, "field 'mClassText'", TextView.class);
        target.mClassSmallText =  Utils.findRequiredViewAsType(source, R.id.ctv_class_status_small_text, "field 'mClassSmallText'", TextView.class);
        target.mClassTip =  Utils.findRequiredViewAsType(source, R.id.tv_class_status_tip, "field 'mClassTip'", TextView.class);
        target.mClassContinue =  Utils.findRequiredViewAsType(source, R.id.tv_class_status_continue, "field 'mClassContinue'", TextView.class);
        target.mNetContinue =  Utils.findRequiredViewAsType(source, R.id.tv_net_status_continue, "field 'mNetContinue'", TextView.class);
        target.mNetText =  Utils.findRequiredViewAsType(source, R.id.ctv_net_status_text, "field 'mNetText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these fields are nulled, any CLiveStatusView method that touches a panel would
        // throw a NullPointerException.
        target.mConnectLayout = null;
        target.mNetLayout = null;
        target.mClassLayout = null;
        target.mConnectHint = null;
        target.mProgressBar = null;
        target.mClassImg = null;
        target.mClassText = null;
        target.mClassSmallText = null;
        target.mClassTip = null;
        target.mClassContinue = null;
        target.mNetContinue = null;
        target.mNetText = null;

        this.target = null;
    }
}
