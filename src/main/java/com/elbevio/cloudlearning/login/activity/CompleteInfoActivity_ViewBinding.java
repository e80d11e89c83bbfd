/*
 * Connects CompleteInfoActivity to its views. The constructor looks up each view by id in source
 * and stores it in the activity's fields. It forwards user-name edits to target.onTextChanged and
 * clicks on the city, grade, complete, return and title views to target.onViewClicked. Views that
 * carry a listener are also kept in this class's own fields, so unbind can detach from those exact
 * objects. The constructor must run on the UI thread before the activity uses its fields, and
 * unbind succeeds only once.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.login.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private CompleteInfoActivity target;

  private View viewTvCityContent;

  private View viewTvGradeContent;

  private View viewEtUserName;

  /**
   * Kept so unbind can pass this same watcher instance to removeTextChangedListener, which removes
   * only the instance it is given.
   */
  private TextWatcher viewEtUserNameTextWatcher;

  private View viewBtnComplete;

  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so the layout must contain every id used here.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_user_name, "field 'etUserName' and method 'onTextChanged'");
    target.etUserName = Utils.castView(view, R.id.et_user_name, "field 'etUserName'", EditText.class);
    viewEtUserName = view;
    // Only onTextChanged is forwarded; the other two callbacks do nothing. The forwarded call
    // carries the text and offsets but not the view.
    viewEtUserNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtUserNameTextWatcher);
    target.tvCityLabel = Utils.findRequiredViewAsType(source, R.id.tv_city_label, "field 'tvCityLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city_content, "field 'tvCityContent' and method 'onViewClicked'");
    target.tvCityContent = Utils.castView(view, R.id.tv_city_content, "field 'tvCityContent'", TextView.class);
    viewTvCityContent = view;
    // All five click listeners call the same target.onViewClicked with the clicked view, so the
    // activity must tell them apart itself, for example by v.getId(). The debouncing listener
    // drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGradeLabel = Utils.findRequiredViewAsType(source, R.id.tv_grade_label, "field 'tvGradeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_grade_content, "field 'tvGradeContent' and method 'onViewClicked'");
    target.tvGradeContent = Utils.castView(view, R.id.tv_grade_content, "field 'tvGradeContent'", TextView.class);
    viewTvGradeContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field ivReturn is bound to id complete_return, and rlInputPanel below is bound to
    // complete_layout, so the field names do not follow the ids.
    view = Utils.findRequiredView(source, R.id.complete_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.complete_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlInputPanel = Utils.findRequiredViewAsType(source, R.id.complete_layout, "field 'rlInputPanel'", RelativeLayout.class);
    // complete_title is bound only for its click. The activity has no field for it, so the view is
    // held only in viewCompleteTitle.
    view = Utils.findRequiredView(source, R.id.complete_title, "method 'onViewClicked'");
    viewCompleteTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  private View viewIvReturn;

  private View viewCompleteTitle;

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoActivity target = this.target;
    // Because the first call clears target, a repeated unbind fails here with
    // IllegalStateException instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first, through the local copy. Then each listener is
    // detached from its stored view, so no view keeps the anonymous listeners, which capture the
    // activity.
    target.tvUserName = null;
    target.etUserName = null;
    target.tvCityLabel = null;
    target.tvCityContent = null;
    target.tvGradeLabel = null;
    target.tvGradeContent = null;
    target.btnComplete = null;
    target.ivReturn = null;
    target.rlInputPanel = null;

    ((TextView) viewEtUserName).removeTextChangedListener(viewEtUserNameTextWatcher);
    viewEtUserNameTextWatcher = null;
    viewEtUserName = null;
    viewTvCityContent.setOnClickListener(null);
    viewTvCityContent = null;
    viewTvGradeContent.setOnClickListener(null);
    viewTvGradeContent = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewCompleteTitle.setOnClickListener(null);
    viewCompleteTitle = null;
  }
}
