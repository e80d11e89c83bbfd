/*
 * Binds ClassOnLineActivity's four view fields and two click targets from a source view, and
 * clears them in unbind. The constructor looks up every id as a required view, so a missing id or
 * a wrong type fails here and not later. Both clicks go to target.onClick through
 * DebouncingOnClickListener, which drops rapid repeat clicks. backView and titleBarView are kept
 * only so that unbind can remove their listeners.
 */
package com.elbevio.online.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.online.R;
import com.elbevio.online.view.costom.CStatusView;

public class ClassOnLineActivity_ViewBinding<T extends ClassOnLineActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  protected T target;

  private View backView;

  private View titleBarView;

  @UiThread
  public ClassOnLineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main_pager, "field 'mViewPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'mTitle'", TextView.class);
    target.mCStatusView = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'mCStatusView'", CStatusView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.ll_classonline_indicator, "field 'mIndicator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_main_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_title, "method 'onClick'");
    titleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTitle = null;
    target.mCStatusView = null;
    target.mIndicator = null;

    // Removing the listeners drops their references to target, so the views no longer hold on to
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    titleBarView.setOnClickListener(null);
    titleBarView = null;

    this.target = null;
  }
}
