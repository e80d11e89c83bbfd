/*
 * Wires FindPasswordActivity to its layout. The constructor finds each view by id in source and
 * assigns it to the activity's field. It forwards phone-number text changes to
 * target.onTextChanged and routes clicks on the reset-password hint, get-captcha button and back
 * image to target.onViewClicked. Views with listeners are also held here, so unbind can remove
 * those exact listeners after nulling the activity's fields. The constructor runs on the UI
 * thread, and unbind succeeds only once.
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

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View viewEtPhoneNum;

  /**
   * Stored so the same instance can later be given to removeTextChangedListener.
   */
  private TextWatcher viewEtPhoneNumTextWatcher;

  private View viewTvResetPasswordHint;

  private View viewBtnGetCaptcha;

  private View viewIvBack;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, so binding
    // fails at construction rather than on first use.
    target.tvFindPasswordTitle = Utils.findRequiredViewAsType(source, R.id.tv_find_password_title, "field 'tvFindPasswordTitle'", TextView.class);
    target.tvFindPasswordTips = Utils.findRequiredViewAsType(source, R.id.tv_find_password_tips, "field 'tvFindPasswordTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum' and method 'onTextChanged'");
    target.etPhoneNum = Utils.castView(view, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    viewEtPhoneNum = view;
    // Forwards only onTextChanged. The callback does not say which view changed, and this is the
    // only watcher in the class.
    viewEtPhoneNumTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtPhoneNumTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_reset_password_hint, "field 'tvResetPasswordHint' and method 'onViewClicked'");
    target.tvResetPasswordHint = Utils.castView(view, R.id.tv_reset_password_hint, "field 'tvResetPasswordHint'", TextView.class);
    viewTvResetPasswordHint = view;
    // The three click listeners share target.onViewClicked and pass the clicked view, which the
    // activity tells apart itself. Rapid repeated clicks are filtered by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_captcha, "field 'btnGetCaptcha' and method 'onViewClicked'");
    target.btnGetCaptcha = Utils.castView(view, R.id.btn_get_captcha, "field 'btnGetCaptcha'", Button.class);
    viewBtnGetCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Layout container bound as a field only, with no listener.
    target.llFindpassword = Utils.findRequiredViewAsType(source, R.id.ll_findpassword, "field 'llFindpassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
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
    FindPasswordActivity target = this.target;
    // target becomes null on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFindPasswordTitle = null;
    target.tvFindPasswordTips = null;
    target.etPhoneNum = null;
    target.tvResetPasswordHint = null;
    target.btnGetCaptcha = null;
    target.llFindpassword = null;
    target.ivBack = null;

    ((TextView) viewEtPhoneNum).removeTextChangedListener(viewEtPhoneNumTextWatcher);
    viewEtPhoneNumTextWatcher = null;
    viewEtPhoneNum = null;
    viewTvResetPasswordHint.setOnClickListener(null);
    viewTvResetPasswordHint = null;
    viewBtnGetCaptcha.setOnClickListener(null);
    viewBtnGetCaptcha = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
