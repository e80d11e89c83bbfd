/*
 * Wires InputCaptchaActivity to its layout. The constructor finds each view by id in source and
 * assigns the activity's fields. It forwards captcha text changes to target.onTextChanged and
 * routes clicks on the count-down button, next-step button and back image to target.onViewClicked.
 * Views with listeners are also kept here, so unbind can detach the exact listeners after clearing
 * the activity's fields. Construction happens on the UI thread, and unbind succeeds only once.
 */
package com.elbevio.cloudlearning.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.login.R;

public class InputCaptchaActivity_ViewBinding implements Unbinder {
  private InputCaptchaActivity target;

  private View viewEtCaptcha;

  /**
   * Kept so unbind removes the very instance that was added.
   */
  private TextWatcher viewEtCaptchaTextWatcher;

  private View viewBtnTimeCountDown;

  private View viewBtnNextStep;

  private View viewIvBack;

  @UiThread
  public InputCaptchaActivity_ViewBinding(InputCaptchaActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: throws when the id is absent or the view is not a TextView.
    target.tvCaptchaSent = Utils.findRequiredViewAsType(source, R.id.tv_captcha_sent, "field 'tvCaptchaSent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_captcha, "field 'etCaptcha' and method 'onTextChanged'");
    target.etCaptcha = Utils.castView(view, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    viewEtCaptcha = view;
    // Forwards only onTextChanged; the other callbacks are empty. Pasting "1234" into an empty
    // field yields start=0, before=0, count=4.
    viewEtCaptchaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtCaptchaTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_time_count_down, "field 'btnTimeCountDown' and method 'onViewClicked'");
    target.btnTimeCountDown = Utils.castView(view, R.id.btn_time_count_down, "field 'btnTimeCountDown'", Button.class);
    viewBtnTimeCountDown = view;
    // The three click listeners all call target.onViewClicked with the clicked view, so the
    // activity decides from the view which action runs. The debouncing base class filters rapid
    // repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    viewBtnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container bound as a field only, so unbind has no listener to remove for it.
    target.llInputCaptcha = Utils.findRequiredViewAsType(source, R.id.ll_input_captcha, "field 'llInputCaptcha'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCaptchaActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of using views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaptchaSent = null;
    target.etCaptcha = null;
    target.btnTimeCountDown = null;
    target.btnNextStep = null;
    target.ivBack = null;
    target.llInputCaptcha = null;

    ((TextView) viewEtCaptcha).removeTextChangedListener(viewEtCaptchaTextWatcher);
    viewEtCaptchaTextWatcher = null;
    viewEtCaptcha = null;
    viewBtnTimeCountDown.setOnClickListener(null);
    viewBtnTimeCountDown = null;
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
