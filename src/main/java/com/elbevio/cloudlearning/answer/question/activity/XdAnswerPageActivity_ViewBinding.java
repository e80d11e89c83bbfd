/*
 * Connects an XdAnswerPageActivity to its layout through ButterKnife. The constructor looks up 28
 * required views under source and casts and stores 27 of them in activity fields. It gives 13 of
 * them a debouncing click listener that forwards to target.onViewClicked(v). Those 13 views are
 * also kept in this object's own fields, so unbind() can remove their listeners after nulling the
 * activity fields. The constructor must run on the UI thread once the layout exists, and unbind()
 * may run only once.
 */
package com.elbevio.cloudlearning.answer.question.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.question.view.CustomKeyboard;
import com.elbevio.cloudlearning.answer.view.NewTabLayout;
import com.elbevio.cloudlearning.answer.view.TimerView;

public class XdAnswerPageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private XdAnswerPageActivity target;

  /**
   * Each of these View fields holds a clicked view, one per listener set in the constructor, so
   * unbind() can reach it to remove the listener. This includes leftBackIv, which has no activity
   * field.
   */
  private View questionSubmitView;

  private View reUploadBtView;

  private View photoBtView;

  private View videoExplainBtView;

  private View rePhotoBtView;

  private View sureUploadView;

  private View sureBtView;

  private View correctionBtView;

  private View recordBtView;

  private View doubleRecordBtView;

  private View retractBtView;

  private View recordBtOnAnaView;

  private View leftBackIvView;

  /**
   * target is final because each anonymous listener captures it. Those captures keep pointing at
   * the activity even after unbind() nulls this.target, which is why unbind() also clears the
   * listeners. Any id missing from source makes ButterKnife throw IllegalStateException with the
   * quoted description, so the layout must contain every id used here.
   */
  @UiThread
  public XdAnswerPageActivity_ViewBinding(final XdAnswerPageActivity target, View source) {
    this.target = target;

    // A scratch variable that is reused for each clickable view: the view is found as a plain
    // View, cast into its activity field, remembered in its own field, and then given its
    // listener.
    View view;
    // Views that the activity only reads are fetched and cast in one call, so a view of the wrong
    // class fails here during binding rather than later when it is used.
    target.questionVPager = Utils.findRequiredViewAsType(source, R.id.questionVPager, "field 'questionVPager'", ViewPager.class);
    target.questionTab = Utils.findRequiredViewAsType(source, R.id.questionTab, "field 'questionTab'", NewTabLayout.class);
    target.questionNumTv = Utils.findRequiredViewAsType(source, R.id.questionNumTv, "field 'questionNumTv'", TextView.class);
    target.timerCt = Utils.findRequiredViewAsType(source, R.id.timerCt, "field 'timerCt'", TimerView.class);
    target.timerRl = Utils.findRequiredViewAsType(source, R.id.timerRl, "field 'timerRl'", RelativeLayout.class);
    // The description names both the field and the method, so the error for a missing view reports
    // both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.questionSubmit, "field 'questionSubmit' and method 'onViewClicked'");
    target.questionSubmit = Utils.castView(view, R.id.questionSubmit, "field 'questionSubmit'", ImageView.class);
    questionSubmitView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced click is still
    // pending, so a quick double tap on submit reaches onViewClicked only once. All thirteen
    // listeners call the same onViewClicked, so the view v passed in is the only thing that tells
    // the clicks apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.submitHandIv = Utils.findRequiredViewAsType(source, R.id.submitHandIv, "field 'submitHandIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.questionStateRl = Utils.findRequiredViewAsType(source, R.id.questionStateRl, "field 'questionStateRl'", RelativeLayout.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottomRl, "field 'bottomRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.reUploadBt, "field 'reUploadBt' and method 'onViewClicked'");
    target.reUploadBt = Utils.castView(view, R.id.reUploadBt, "field 'reUploadBt'", Button.class);
    reUploadBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photoBt, "field 'photoBt' and method 'onViewClicked'");
    target.photoBt = Utils.castView(view, R.id.photoBt, "field 'photoBt'", Button.class);
    photoBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoExplainBt, "field 'videoExplainBt' and method 'onViewClicked'");
    target.videoExplainBt = Utils.castView(view, R.id.videoExplainBt, "field 'videoExplainBt'", Button.class);
    videoExplainBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.doubleBtRl = Utils.findRequiredViewAsType(source, R.id.doubleBtRl, "field 'doubleBtRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rePhotoBt, "field 'rePhotoBt' and method 'onViewClicked'");
    target.rePhotoBt = Utils.castView(view, R.id.rePhotoBt, "field 'rePhotoBt'", Button.class);
    rePhotoBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sureUpload, "field 'sureUpload' and method 'onViewClicked'");
    target.sureUpload = Utils.castView(view, R.id.sureUpload, "field 'sureUpload'", Button.class);
    sureUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sureBt, "field 'sureBt' and method 'onViewClicked'");
    // sureBt is cast to TextView rather than Button, so the layout may put any TextView here. A
    // Button also passes, because Button extends TextView.
    target.sureBt = Utils.castView(view, R.id.sureBt, "field 'sureBt'", TextView.class);
    sureBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.correctionBt, "field 'correctionBt' and method 'onViewClicked'");
    target.correctionBt = Utils.castView(view, R.id.correctionBt, "field 'correctionBt'", Button.class);
    correctionBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoAndCorrectRl = Utils.findRequiredViewAsType(source, R.id.videoAndCorrectRl, "field 'videoAndCorrectRl'", RelativeLayout.class);
    target.noAnswerTv = Utils.findRequiredViewAsType(source, R.id.noAnswerTv, "field 'noAnswerTv'", TextView.class);
    target.nuncupateRlyt = Utils.findRequiredViewAsType(source, R.id.nuncupateRlyt, "field 'nuncupateRlyt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.recordBt, "field 'recordBt' and method 'onViewClicked'");
    target.recordBt = Utils.castView(view, R.id.recordBt, "field 'recordBt'", Button.class);
    recordBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doubleRecordBt, "field 'doubleRecordBt' and method 'onViewClicked'");
    target.doubleRecordBt = Utils.castView(view, R.id.doubleRecordBt, "field 'doubleRecordBt'", Button.class);
    doubleRecordBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retractBt, "field 'retractBt' and method 'onViewClicked'");
    target.retractBt = Utils.castView(view, R.id.retractBt, "field 'retractBt'", Button.class);
    retractBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordBtOnAna, "field 'recordBtOnAna' and method 'onViewClicked'");
    target.recordBtOnAna = Utils.castView(view, R.id.recordBtOnAna, "field 'recordBtOnAna'", Button.class);
    recordBtOnAnaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.questionLyt = Utils.findRequiredViewAsType(source, R.id.questionLyt, "field 'questionLyt'", RelativeLayout.class);
    // The field is named mCkb but its view id is ckb, so both names must change together if either
    // is renamed.
    target.mCkb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'mCkb'", CustomKeyboard.class);
    // leftBackIv gets a click listener only. The activity has no field for it, so unbind() just
    // removes its listener.
    view = Utils.findRequiredView(source, R.id.leftBackIv, "method 'onViewClicked'");
    leftBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XdAnswerPageActivity target = this.target;
    // The first call nulls this.target, so any later call throws here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 27 activity fields set in the constructor, so the activity no longer holds on to
    // the old view tree.
    target.questionVPager = null;
    target.questionTab = null;
    target.questionNumTv = null;
    target.timerCt = null;
    target.timerRl = null;
    target.questionSubmit = null;
    target.submitHandIv = null;
    target.titleTv = null;
    target.questionStateRl = null;
    target.bottomRl = null;
    target.reUploadBt = null;
    target.photoBt = null;
    target.videoExplainBt = null;
    target.doubleBtRl = null;
    target.rePhotoBt = null;
    target.sureUpload = null;
    target.sureBt = null;
    target.correctionBt = null;
    target.videoAndCorrectRl = null;
    target.noAnswerTv = null;
    target.nuncupateRlyt = null;
    target.recordBt = null;
    target.doubleRecordBt = null;
    target.retractBt = null;
    target.recordBtOnAna = null;
    target.questionLyt = null;
    target.mCkb = null;

    // Each listener is removed before its View field is cleared, because the field is the only
    // handle to the view. Without this step, the views would keep their listeners and, through
    // them, the activity.
    questionSubmitView.setOnClickListener(null);
    questionSubmitView = null;
    reUploadBtView.setOnClickListener(null);
    reUploadBtView = null;
    photoBtView.setOnClickListener(null);
    photoBtView = null;
    videoExplainBtView.setOnClickListener(null);
    videoExplainBtView = null;
    rePhotoBtView.setOnClickListener(null);
    rePhotoBtView = null;
    sureUploadView.setOnClickListener(null);
    sureUploadView = null;
    sureBtView.setOnClickListener(null);
    sureBtView = null;
    correctionBtView.setOnClickListener(null);
    correctionBtView = null;
    recordBtView.setOnClickListener(null);
    recordBtView = null;
    doubleRecordBtView.setOnClickListener(null);
    doubleRecordBtView = null;
    retractBtView.setOnClickListener(null);
    retractBtView = null;
    recordBtOnAnaView.setOnClickListener(null);
    recordBtOnAnaView = null;
    leftBackIvView.setOnClickListener(null);
    leftBackIvView = null;
  }
}
