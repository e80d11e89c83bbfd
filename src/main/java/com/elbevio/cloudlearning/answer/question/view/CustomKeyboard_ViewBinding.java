/*
 * Fills the six view fields of a CustomKeyboard by looking up each id in the source view with its
 * expected type, and clears them again on unbind. findRequiredViewAsType fails if a view is
 * missing or of another type, so the layout must contain all six ids. unbind can run once per
 * binding; a second call throws.
 */
package com.elbevio.cloudlearning.answer.question.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.cloudlearning.answer.R;

/**
 * CustomKeyboard的控件绑定
 */
public class CustomKeyboard_ViewBinding implements Unbinder {
  /**
   * Keyboard whose fields are filled; null after unbind.
   */
  private CustomKeyboard target;

  @UiThread
  public CustomKeyboard_ViewBinding(CustomKeyboard target, View source) {
    this.target = target;

    target.llTest = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'llTest'", LinearLayout.class);
    target.mTvKeyboardKeyPrevious = Utils.findRequiredViewAsType(source, R.id.tv_keyboard_key_previous, "field 'mTvKeyboardKeyPrevious'", TextView.class);
    target.mTvKeyboardKeyNext = Utils.findRequiredViewAsType(source, R.id.tv_keyboard_key_next, "field 'mTvKeyboardKeyNext'", TextView.class);
    target.mTvKeyboardKeyDelete = Utils.findRequiredViewAsType(source, R.id.tv_keyboard_key_delete, "field 'mTvKeyboardKeyDelete'", TextView.class);
    target.mTvKeyboardKeyCancle = Utils.findRequiredViewAsType(source, R.id.tv_keyboard_key_cancle, "field 'mTvKeyboardKeyCancle'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomKeyboard target = this.target;
    // Nulling target before clearing the fields makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the keyboard's references to the bound views.
    target.llTest = null;
    target.mTvKeyboardKeyPrevious = null;
    target.mTvKeyboardKeyNext = null;
    target.mTvKeyboardKeyDelete = null;
    target.mTvKeyboardKeyCancle = null;
    target.mFlContainer = null;
  }
}
