/*
 * Wires GameActivity's views when constructed: it looks up the web view, back button, background
 * image and progress text in the source view, assigns them to the activity's fields, and routes
 * back-button clicks to onViewClicked. Calling unbind once reverses all of this.
 */
package com.elbevio.cloudlearning.games.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.cloudlearning.games.R;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  private View goBackIvView;

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    target.gameWeb = Utils.findRequiredViewAsType(source, R.id.gameWeb, "field 'gameWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.goBackIv, "field 'goBackIv' and method 'onViewClicked'");
    target.goBackIv = Utils.castView(view, R.id.goBackIv, "field 'goBackIv'", ImageView.class);
    goBackIvView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bgIv, "field 'bgIv'", ImageView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progressTv, "field 'progressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameWeb = null;
    target.goBackIv = null;
    target.bgIv = null;
    target.progressTv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    goBackIvView.setOnClickListener(null);
    goBackIvView = null;
  }
}
