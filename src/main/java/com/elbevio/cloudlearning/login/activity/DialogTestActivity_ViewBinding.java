/*
 * Wires 22 buttons in a DialogTestActivity layout to the activity's single onViewClicked(View)
 * handler. The constructor looks each button up by id under the given root view and keeps it in a
 * private field. It then installs a debouncing click listener that passes the clicked view on to
 * the target. unbind() later detaches every listener and drops every reference. The constructor is
 * marked for the UI thread, and unbind() succeeds only once per instance.
 */
package com.elbevio.cloudlearning.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.resources.R;

public class DialogTestActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); null here means the bindings have already
   * been cleared, which is how unbind() detects a repeat call.
   */
  private DialogTestActivity target;

  /**
   * These button fields exist only so unbind() can reach each view again to remove its listener;
   * the activity itself gets no field for any of these buttons.
   */
  private View btnOne;

  private View btnTwo;

  private View btnThree;

  private View btnFour;

  private View btnFive;

  private View btnSix;

  private View btnSeven;

  private View btnEight;

  private View btnNine;

  private View btnTen;

  private View btnEleven;

  private View btnTwelve;

  private View btnThirty;

  private View btnForty;

  private View btnFifty;

  private View btnSixty;

  private View btnSeventeen;

  private View btnEighteen;

  private View btnTwenty;

  private View btnTwentyOne;

  private View btnTwentyTwo;

  private View btnTwentyThree;

  /**
   * Performs every lookup and listener registration eagerly, so a layout missing any of the 22 ids
   * fails here rather than on a later click.
   */
  @UiThread
  public DialogTestActivity_ViewBinding(final DialogTestActivity target, View source) {
    this.target = target;

    // A single local is reused for each lookup; the value that must outlive the constructor is
    // copied into the matching field before the local is overwritten.
    View view;
    // findRequiredView throws if no view with this id exists under source; the text names the
    // handler so that failure message says what needed the view.
    view = Utils.findRequiredView(source, R.id.btn_one, "method 'onViewClicked'");
    btnOne = view;
    // The listener captures the final target parameter rather than the field, so a click delivered
    // after unbind() still reaches the activity unless the listener has been removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All buttons share this one handler and pass the clicked view on, so the activity has to
        // tell the buttons apart itself, for example by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "method 'onViewClicked'");
    btnTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_three, "method 'onViewClicked'");
    btnThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_four, "method 'onViewClicked'");
    btnFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_five, "method 'onViewClicked'");
    btnFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_six, "method 'onViewClicked'");
    btnSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seven, "method 'onViewClicked'");
    btnSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eight, "method 'onViewClicked'");
    btnEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nine, "method 'onViewClicked'");
    btnNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ten, "method 'onViewClicked'");
    btnTen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eleven, "method 'onViewClicked'");
    btnEleven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_twelve, "method 'onViewClicked'");
    btnTwelve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining buttons repeat the same three steps (look up, store, attach listener); adding
    // a button means a new field, a block here and a matching pair of lines in unbind().
    view = Utils.findRequiredView(source, R.id.btn_thirty, "method 'onViewClicked'");
    btnThirty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forty, "method 'onViewClicked'");
    btnForty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fifty, "method 'onViewClicked'");
    btnFifty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sixty, "method 'onViewClicked'");
    btnSixty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seventeen, "method 'onViewClicked'");
    btnSeventeen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eighteen, "method 'onViewClicked'");
    btnEighteen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_twenty, "method 'onViewClicked'");
    btnTwenty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_twenty_one, "method 'onViewClicked'");
    btnTwentyOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_twenty_two, "method 'onViewClicked'");
    btnTwentyTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_twenty_three, "method 'onViewClicked'");
    btnTwentyThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: it marks the binding cleared, then takes each listener off its
   * button and forgets the button, so the views no longer hold a path back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    DialogTestActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners are removed, so even if a later step throws, the binding
    // already counts as used.
    this.target = null;

    // Each listener is removed before its field is nulled, because once the field is null the view
    // can no longer be reached to detach it.
    btnOne.setOnClickListener(null);
    btnOne = null;
    btnTwo.setOnClickListener(null);
    btnTwo = null;
    btnThree.setOnClickListener(null);
    btnThree = null;
    btnFour.setOnClickListener(null);
    btnFour = null;
    btnFive.setOnClickListener(null);
    btnFive = null;
    btnSix.setOnClickListener(null);
    btnSix = null;
    btnSeven.setOnClickListener(null);
    btnSeven = null;
    btnEight.setOnClickListener(null);
    btnEight = null;
    btnNine.setOnClickListener(null);
    btnNine = null;
    btnTen.setOnClickListener(null);
    btnTen = null;
    btnEleven.setOnClickListener(null);
    btnEleven = null;
    btnTwelve.setOnClickListener(null);
    btnTwelve = null;
    btnThirty.setOnClickListener(null);
    btnThirty = null;
    btnForty.setOnClickListener(null);
    btnForty = null;
    btnFifty.setOnClickListener(null);
    btnFifty = null;
    btnSixty.setOnClickListener(null);
    btnSixty = null;
    btnSeventeen.setOnClickListener(null);
    btnSeventeen = null;
    btnEighteen.setOnClickListener(null);
    btnEighteen = null;
    btnTwenty.setOnClickListener(null);
    btnTwenty = null;
    btnTwentyOne.setOnClickListener(null);
    btnTwentyOne = null;
    btnTwentyTwo.setOnClickListener(null);
    btnTwentyTwo = null;
    btnTwentyThree.setOnClickListener(null);
    btnTwentyThree = null;
  }
}
