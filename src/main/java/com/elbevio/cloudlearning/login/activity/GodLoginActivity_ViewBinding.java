/*
 * Wires GodLoginActivity to its layout. The constructor looks up each view by id in source, fills
 * the activity's fields, and attaches one text watcher to each of the three EditTexts (god name,
 * god password, user name) plus a click listener to the login button. All three watchers forward
 * to the single target.onTextChanged, and the button forwards to target.onViewClicked. unbind
 * clears the activity's fields, then detaches every watcher and the click listener from views kept
 * in this class, and may run only once.
 */
package com.elbevio.cloudlearning.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.login.R;

public class GodLoginActivity_ViewBinding implements Unbinder {
  private GodLoginActivity target;

  private View viewEdtGodName;

  /**
   * Each watcher is kept next to its view so unbind can hand the identical instance to
   * removeTextChangedListener; a new instance would not be removed.
   */
  private TextWatcher viewEdtGodNameTextWatcher;

  private View viewEdtGodPwd;

  private TextWatcher viewEdtGodPwdTextWatcher;

  private View viewEdtUserName;

  private TextWatcher viewEdtUserNameTextWatcher;

  private View viewBtnLogin;

  @UiThread
  public GodLoginActivity_ViewBinding(GodLoginActivity target, View source) {
    this.target = target;

    View view;
    // The icons, title and version text are bound as fields only. Each lookup throws if the id is
    // absent or the view is of another type.
    target.loginTitleTips = Utils.findRequiredViewAsType(source, R.id.login_title_tips, "field 'loginTitleTips'", TextView.class);
    target.godNameIcon = Utils.findRequiredViewAsType(source, R.id.god_name_icon, "field 'godNameIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edt_god_name, "field 'edtGodName' and method 'onTextChanged'");
    target.edtGodName = Utils.castView(view, R.id.edt_god_name, "field 'edtGodName'", EditText.class);
    viewEdtGodName = view;
    // Only onTextChanged is forwarded. All three watchers call the same method with just the text
    // and offsets, so the activity cannot learn from the arguments which field changed and must
    // read the fields itself. For example, typing "a" into an empty password field gives s="a",
    // start=0, before=0, count=1.
    viewEdtGodNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEdtGodNameTextWatcher);
    target.pwdIcon = Utils.findRequiredViewAsType(source, R.id.pwd_icon, "field 'pwdIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edt_god_pwd, "field 'edtGodPwd' and method 'onTextChanged'");
    target.edtGodPwd = Utils.castView(view, R.id.edt_god_pwd, "field 'edtGodPwd'", EditText.class);
    viewEdtGodPwd = view;
    viewEdtGodPwdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEdtGodPwdTextWatcher);
    target.userNameIcon = Utils.findRequiredViewAsType(source, R.id.user_name_icon, "field 'userNameIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edt_user_name, "field 'edtUserName' and method 'onTextChanged'");
    target.edtUserName = Utils.castView(view, R.id.edt_user_name, "field 'edtUserName'", EditText.class);
    viewEdtUserName = view;
    viewEdtUserNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEdtUserNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // Debounced click listener; the login button is the only clickable view bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cbPwdSelect gets no listener here, so this class wires no reaction to its checked state.
    // tvVersion is bound to id login_version.
    target.cbPwdSelect = Utils.findRequiredViewAsType(source, R.id.cb_pwd_select, "field 'cbPwdSelect'", CheckBox.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.login_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GodLoginActivity target = this.target;
    // Repeat calls throw because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy, since this.target is already null, before the
    // listeners are detached.
    target.loginTitleTips = null;
    target.godNameIcon = null;
    target.edtGodName = null;
    target.pwdIcon = null;
    target.edtGodPwd = null;
    target.userNameIcon = null;
    target.edtUserName = null;
    target.btnLogin = null;
    target.cbPwdSelect = null;
    target.tvVersion = null;

    ((TextView) viewEdtGodName).removeTextChangedListener(viewEdtGodNameTextWatcher);
    viewEdtGodNameTextWatcher = null;
    viewEdtGodName = null;
    ((TextView) viewEdtGodPwd).removeTextChangedListener(viewEdtGodPwdTextWatcher);
    viewEdtGodPwdTextWatcher = null;
    viewEdtGodPwd = null;
    ((TextView) viewEdtUserName).removeTextChangedListener(viewEdtUserNameTextWatcher);
    viewEdtUserNameTextWatcher = null;
    viewEdtUserName = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
