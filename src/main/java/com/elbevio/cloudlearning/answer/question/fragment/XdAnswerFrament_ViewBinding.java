/*
 * Butter Knife binding for XdAnswerFrament: the constructor looks up R.id.answerWv in the given
 * root view and assigns it to the fragment's answerWv as a BridgeWebView, and unbind clears that
 * reference.
 */
package com.elbevio.cloudlearning.answer.question.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.view.bridgeview.BridgeWebView;

public class XdAnswerFrament_ViewBinding implements Unbinder {
  private XdAnswerFrament target;

  @UiThread
  public XdAnswerFrament_ViewBinding(XdAnswerFrament target, View source) {
    this.target = target;

    target.answerWv = Utils.findRequiredViewAsType(source, R.id.answerWv, "field 'answerWv'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XdAnswerFrament target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerWv = null;
  }
}
