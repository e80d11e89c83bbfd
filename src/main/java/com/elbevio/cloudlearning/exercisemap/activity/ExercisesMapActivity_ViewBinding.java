/*
 * Binds the views of the exercises map screen to fields of an ExercisesMapActivity and clears them
 * again. The constructor looks up each view by resource id inside the given source view and stores
 * it in the matching activity field. unbind sets the same fields back to null. The fields are
 * usable only between construction and unbind, and unbind may run just once per binding.
 */
package com.elbevio.cloudlearning.exercisemap.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.cloudlearning.exercisemap.views.RatingBarView;
import com.elbevio.exercisemap.R;

public class ExercisesMapActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the activity; it becomes null after unbind, which is how a
     * second call is detected.
     */
    private ExercisesMapActivity target;

    @UiThread
    public ExercisesMapActivity_ViewBinding(ExercisesMapActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is absent from the source layout
        // or the view is not of the given class, and the quoted field name appears in that error.
        target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
        target.ivMapNicelogo = Utils.findRequiredViewAsType(source, R.id.iv_map_nicelogo, "field 'ivMapNicelogo'", ImageView.class);
        target.rlMapLogo = Utils.findRequiredViewAsType(source, R.id.rl_map_logo, "field 'rlMapLogo'", RelativeLayout.class);
        target.tvMapNicename = Utils.findRequiredViewAsType(source, R.id.tv_map_nicename, "field 'tvMapNicename'", TextView.class);
        target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
        target.ivPointIcon = Utils.findRequiredViewAsType(source, R.id.iv_point_icon, "field 'ivPointIcon'", ImageView.class);
        target.tvPointsNumbers = Utils.findRequiredViewAsType(source, R.id.tv_points_numbers, "field 'tvPointsNumbers'", TextView.class);
        target.rlMineRewardNumbers = Utils.findRequiredViewAsType(source, R.id.rl_mine_reward_numbers, "field 'rlMineRewardNumbers'", RelativeLayout.class);
        target.tvMapTitle = Utils.findRequiredViewAsType(source, R.id.tv_exercise_map_title, "field 'tvMapTitle'", TextView.class);
        // The layout must declare the module's own RatingBarView at this id, or the lookup fails.
        target.treasureboxRatingBar = Utils.findRequiredViewAsType(source, R.id.treasurebox_ratingBar, "field 'treasureboxRatingBar'", RatingBarView.class);
        target.rlMapTreasurebox = Utils.findRequiredViewAsType(source, R.id.rl_map_treasurebox, "field 'rlMapTreasurebox'", RelativeLayout.class);
        target.ivTreasurebox = Utils.findRequiredViewAsType(source, R.id.iv_treasurebox, "field 'ivTreasurebox'", ImageView.class);
        target.tvTreasureboxOverdueTips = Utils.findRequiredViewAsType(source, R.id.tv_treasurebox_overdue_tips, "field 'tvTreasureboxOverdueTips'", TextView.class);
        target.rlvLevelList = Utils.findRequiredViewAsType(source, R.id.rlv_level_list, "field 'rlvLevelList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExercisesMapActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as spent for the check above, even before the
        // fields are released.
        this.target = null;

        // After this point the activity must not read any of these view fields.
        target.ivLeftBack = null;
        target.ivMapNicelogo = null;
        target.rlMapLogo = null;
        target.tvMapNicename = null;
        target.tvMiddleTitle = null;
        target.ivPointIcon = null;
        target.tvPointsNumbers = null;
        target.rlMineRewardNumbers = null;
        target.tvMapTitle = null;
        target.treasureboxRatingBar = null;
        target.rlMapTreasurebox = null;
        target.ivTreasurebox = null;
        target.tvTreasureboxOverdueTips = null;
        target.rlvLevelList = null;
    }
}
