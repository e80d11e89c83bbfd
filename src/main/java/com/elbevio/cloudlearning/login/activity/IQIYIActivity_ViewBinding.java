/*
 * Binds three buttons and an image view from an IQIYIActivity layout into the activity's own
 * fields, and sends clicks on the three buttons to its onViewClicked(View). The constructor fills
 * the target's fields and keeps the clickable views in private fields. unbind() clears both sets
 * and succeeds only once.
 */
package com.elbevio.cloudlearning.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.resources.R;

public class IQIYIActivity_ViewBinding implements Unbinder {
  private IQIYIActivity target;

  /**
   * Kept only for the three clickable views, so unbind() can detach their listeners; the image
   * view has no listener and needs no such field.
   */
  private View btnOneView;

  private View btnTwoView;

  private View btnPlayerView;

  @UiThread
  public IQIYIActivity_ViewBinding(final IQIYIActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a Button, so a layout change to
    // another widget type fails at bind time.
    target.btnOne = Utils.castView(view, R.id.btn_one, "field 'btnOne'", Button.class);
    btnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onViewClicked'");
    target.btnTwo = Utils.castView(view, R.id.btn_two, "field 'btnTwo'", Button.class);
    btnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_audio_player, "field 'btnPlayer' and method 'onViewClicked'");
    target.btnPlayer = Utils.castView(view, R.id.btn_audio_player, "field 'btnPlayer'", Button.class);
    btnPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType looks up and type-checks in one step and throws if the id is missing
    // or the view is not an ImageView.
    target.ivImageView = Utils.findRequiredViewAsType(source, R.id.picker, "field 'ivImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IQIYIActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, so code that reads them after unbind() sees null
    // rather than views from a released layout.
    target.btnOne = null;
    target.btnTwo = null;
    target.btnPlayer = null;
    target.ivImageView = null;

    // Listeners come off after the target fields are cleared, and each one before its view field
    // is dropped, since that field is the only remaining reference used to reach the view.
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
    btnPlayerView.setOnClickListener(null);
    btnPlayerView = null;
  }
}
