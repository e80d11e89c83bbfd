/*
 * Assigns twelve view fields on a SelectClassActivity by looking up ids in the given root view
 * with ButterKnife's Utils.findRequiredViewAsType. That call throws when an id is absent or the
 * view is not of the requested class. All lookups happen once in the constructor. Afterwards,
 * unbind only clears the stored activity reference and leaves the assigned fields in place.
 */
package com.elbevio.cloudlearning.selectclass.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.selectclass.R;

public class SelectClassActivity_ViewBinding implements Unbinder {
    private SelectClassActivity target;

    @UiThread
    public SelectClassActivity_ViewBinding(SelectClassActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the exception message if this lookup fails, so
        // keep it matching the field name when renaming.
        target.rl_avatar_logo = Utils.findRequiredViewAsType(source, R.id.rl_avatar_logo, "field 'rl_avatar_logo'", RelativeLayout.class);
        target.iv_avatar_nicelogo = Utils.findRequiredViewAsType(source, R.id.iv_avatar_nicelogo, "field 'iv_avatar_nicelogo'", ImageView.class);
        target.tv_avatar_nicename = Utils.findRequiredViewAsType(source, R.id.tv_avatar_nicename, "field 'tv_avatar_nicename'", TextView.class);
        target.tv_points_numbers = Utils.findRequiredViewAsType(source, R.id.tv_points_numbers, "field 'tv_points_numbers'", TextView.class);
        target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
        target.ll_load_error = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'll_load_error'", LinearLayout.class);
        target.tv_load_error = Utils.findRequiredViewAsType(source, R.id.tv_load_error, "field 'tv_load_error'", TextView.class);
        target.btn_retry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btn_retry'", Button.class);
        target.ll_no_class = Utils.findRequiredViewAsType(source, R.id.ll_no_class, "field 'll_no_class'", LinearLayout.class);
        target.tv_no_class = Utils.findRequiredViewAsType(source, R.id.tv_no_class, "field 'tv_no_class'", TextView.class);
        target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'rootContainer'", RelativeLayout.class);
        target.iv_online_course = Utils.findRequiredViewAsType(source, R.id.iv_online_course, "field 'iv_online_course'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Only this binding's reference is dropped; the view fields on the activity are not
        // nulled, and a second call just sets null again.
        this.target = null;
    }
}
