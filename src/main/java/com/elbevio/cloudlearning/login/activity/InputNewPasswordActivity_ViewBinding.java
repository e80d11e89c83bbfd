/*
 * Wires InputNewPasswordActivity to its layout. The constructor finds the new-password and confirm
 * fields, the finish and login buttons, the back image and two layout containers by id in source,
 * and stores them in the activity. Both password fields forward text changes to the single
 * target.onTextChanged, and all three clickable views forward to target.onViewClicked. unbind
 * nulls the activity's fields, then detaches every watcher and click listener from views this
 * class kept, and fails if called again.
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

public class InputNewPasswordActivity_ViewBinding implements Unbinder {
  private InputNewPasswordActivity target;

  private View viewEtNewPassword;

  /**
   * Each watcher is stored beside its view so unbind removes that same instance. The two watchers
   * are separate objects even though they call the same method.
   */
  private TextWatcher viewEtNewPasswordTextWatcher;

  private View viewEtNewPasswordConfirm;

  private TextWatcher viewEtNewPasswordConfirmTextWatcher;

  private View viewBtnFinish;

  private View viewBtnLogin;

  private View viewIvBack;

  @UiThread
  public InputNewPasswordActivity_ViewBinding(InputNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw if the id is absent from source or the view has the wrong type, so a layout
    // lacking any of these ids fails here.
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword' and method 'onTextChanged'");
    target.etNewPassword = Utils.castView(view, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    viewEtNewPassword = view;
    // Both password watchers forward only onTextChanged with the text and offsets, not the view,
    // so the activity must compare etNewPassword and etNewPasswordConfirm through its fields. For
    // example, deleting the last character of "abc" gives s="ab", start=2, before=1, count=0.
    viewEtNewPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtNewPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_password_confirm, "field 'etNewPasswordConfirm' and method 'onTextChanged'");
    target.etNewPasswordConfirm = Utils.castView(view, R.id.et_new_password_confirm, "field 'etNewPasswordConfirm'", EditText.class);
    viewEtNewPasswordConfirm = view;
    viewEtNewPasswordConfirmTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtNewPasswordConfirmTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    viewBtnFinish = view;
    // Debounced click listener. Finish, login and back all share onViewClicked and are told apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llInputNewPassword and llPasswordSetSuccess are bound as fields only and need no listener
    // cleanup.
    target.llInputNewPassword = Utils.findRequiredViewAsType(source, R.id.ll_input_new_password, "field 'llInputNewPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPasswordSetSuccess = Utils.findRequiredViewAsType(source, R.id.ll_password_set_success, "field 'llPasswordSetSuccess'", LinearLayout.class);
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
    InputNewPasswordActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields through the local copy, since this.target is already null,
    // before detaching listeners from the stored views.
    target.etNewPassword = null;
    target.etNewPasswordConfirm = null;
    target.btnFinish = null;
    target.llInputNewPassword = null;
    target.btnLogin = null;
    target.llPasswordSetSuccess = null;
    target.ivBack = null;

    ((TextView) viewEtNewPassword).removeTextChangedListener(viewEtNewPasswordTextWatcher);
    viewEtNewPasswordTextWatcher = null;
    viewEtNewPassword = null;
    ((TextView) viewEtNewPasswordConfirm).removeTextChangedListener(viewEtNewPasswordConfirmTextWatcher);
    viewEtNewPasswordConfirmTextWatcher = null;
    viewEtNewPasswordConfirm = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
