/*
 * Fills the seven view fields of a CourseItemView with views found under a source view, and clears
 * them again. The constructor looks each view up by id and expected class and fails at once if one
 * is absent or of another class. unbind works once, since it drops the target reference before
 * clearing the fields.
 */
package com.elbevio.cloudlearning.selectclass.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.selectclass.R;

public class CourseItemView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings are cleared.
   */
  private CourseItemView target;

  @UiThread
  public CourseItemView_ViewBinding(CourseItemView target, View source) {
    this.target = target;

    target.tv_course_index = Utils.findRequiredViewAsType(source, R.id.tv_course_index, "field \'tv_course_index\'", TextView.class);
    target.tv_course_desc = Utils.findRequiredViewAsType(source, R.id.tv_course_desc, "field \'tv_course_desc\'", TextView.class);
    target.rl_course_main_bg = Utils.findRequiredViewAsType(source, R.id.rl_course_main_bg, "field \'rl_course_main_bg\'", RelativeLayout.class);
    target.iv_course_selected_bg = Utils.findRequiredViewAsType(source, R.id.iv_course_selected__bg, "field \'iv_course_selected_bg\'", ImageView.class);
    target.rl_course_lock = Utils.findRequiredViewAsType(source, R.id.rl_course_lock, "field \'rl_course_lock\'", RelativeLayout.class);
    target.rl_avatar_indicator = Utils.findRequiredViewAsType(source, R.id.rl_avatar_indicator, "field \'rl_avatar_indicator\'", RelativeLayout.class);
    target.iv_avatar_nicelogo = Utils.findRequiredViewAsType(source, R.id.iv_avatar_nicelogo, "field \'iv_avatar_nicelogo\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseItemView target = this.target;
    // Copying to a local lets the field be cleared first; a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_course_index = null;
    target.tv_course_desc = null;
    target.rl_course_main_bg = null;
    target.iv_course_selected_bg = null;
    target.rl_course_lock = null;
    target.rl_avatar_indicator = null;
    target.iv_avatar_nicelogo = null;
  }
}
