/*
 * Connects ClassOnLineCardView's six @BindView TextView fields to the views with matching ids
 * under a source view, and clears them again on unbind. The card's ButterKnife.bind call reaches
 * this constructor with the inflated card layout as the source.
 */
package com.elbevio.online.view.costom;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class ClassOnLineCardView_ViewBinding<T extends ClassOnLineCardView> implements Unbinder {
  protected T target;

  @UiThread
  public ClassOnLineCardView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, so the layout must
    // contain all six.
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_classonline_pager_course_title, "field 'mCourseTitle'", TextView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.tv_classonline_pager_course_name, "field 'mCourseName'", TextView.class);
    target.mCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_classonline_pager_course_time, "field 'mCourseTime'", TextView.class);
    target.mCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_classonline_pager_course_teacher, "field 'mCourseTeacher'", TextView.class);
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.tv_classonline_pager_subject, "field 'mSubject'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.tv_classonline_pager_go_course, "field 'mButton'", TextView.class);
  }

  /**
   * After unbind the card's label fields are null, so setViewData must not be called on that card
   * again.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCourseTitle = null;
    target.mCourseName = null;
    target.mCourseTime = null;
    target.mCourseTeacher = null;
    target.mSubject = null;
    target.mButton = null;

    this.target = null;
  }
}
