/*
 * Assigns seventeen view fields on a SelectCourseActivity from ids in the given root view: the
 * ViewPager, the navigation arrows, the avatar and points views and the no-network panel. Each
 * lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws when an id is missing or
 * the view has a different class. The layout passed in must therefore contain every id listed.
 * unbind only forgets the activity reference.
 */
package com.elbevio.cloudlearning.selectclass.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.selectclass.R;

public class SelectCourseActivity_ViewBinding implements Unbinder {
    private SelectCourseActivity target;

    @UiThread
    public SelectCourseActivity_ViewBinding(SelectCourseActivity target, View source) {
        this.target = target;

        // The layout id is lowercase viewpager while the field is viewPager. The quoted string is
        // only the label used in the failure message, so the id alone decides which view is found.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.iv_errorbook = Utils.findRequiredViewAsType(source, R.id.iv_errorbook, "field 'iv_errorbook'", ImageView.class);
        target.iv_scorelist = Utils.findRequiredViewAsType(source, R.id.iv_scorelist, "field 'iv_scorelist'", ImageView.class);
        target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
        target.rl_avatar_logo = Utils.findRequiredViewAsType(source, R.id.rl_avatar_logo, "field 'rl_avatar_logo'", RelativeLayout.class);
        target.iv_avatar_nicelogo = Utils.findRequiredViewAsType(source, R.id.iv_avatar_nicelogo, "field 'iv_avatar_nicelogo'", ImageView.class);
        target.tv_avatar_nicename = Utils.findRequiredViewAsType(source, R.id.tv_avatar_nicename, "field 'tv_avatar_nicename'", TextView.class);
        target.rl_selc_reward_points_descriptor = Utils.findRequiredViewAsType(source, R.id.rl_selc_reward_points_descriptor, "field 'rl_selc_reward_points_descriptor'", RelativeLayout.class);
        target.tv_points_numbers = Utils.findRequiredViewAsType(source, R.id.tv_points_numbers, "field 'tv_points_numbers'", TextView.class);
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        // Both arrows are later shown or hidden by SelectCoursePageChangeListener according to the
        // selected page, so these two fields must be bound before the pager reports a selection.
        target.iv_left_arrow = Utils.findRequiredViewAsType(source, R.id.iv_left_arrow, "field 'iv_left_arrow'", ImageView.class);
        target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
        target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
        target.tv_no_network = Utils.findRequiredViewAsType(source, R.id.tv_no_network, "field 'tv_no_network'", TextView.class);
        target.btn_retry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btn_retry'", Button.class);
        target.fl_online_course = Utils.findRequiredViewAsType(source, R.id.fl_online_course, "field 'fl_online_course'", FrameLayout.class);
        target.iv_online_course = Utils.findRequiredViewAsType(source, R.id.iv_online_course, "field 'iv_online_course'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The seventeen fields stay assigned; only this binding's activity reference is cleared.
        this.target = null;
    }
}
