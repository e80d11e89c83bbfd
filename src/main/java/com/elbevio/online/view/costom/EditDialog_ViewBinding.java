/*
 * Binds EditDialog's three view fields by id and routes clicks on the commit button, the root
 * frame and the input row to the dialog's onClick. Each click goes through a
 * DebouncingOnClickListener, which drops a further click that arrives before the first one has
 * been handled. This object also keeps the three clicked views in its own fields.
 */
package com.elbevio.online.view.costom;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class EditDialog_ViewBinding<T extends EditDialog> implements Unbinder {
    protected T target;

    private View rootView;
    private View commitView;
    private View inputView;

    @UiThread
    public EditDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_answer_sheet_input, "field 'mEditText'", EditText.class);
        // The message names both the field and the method because this one view serves both; the
        // lookup throws if the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_answer_sheet_input, "field 'mCommit' and method 'onClick'");
        // castView throws if the found view is not a TextView.
        target.mCommit = Utils.castView(view, R.id.tv_answer_sheet_input, "field 'mCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.fl_root_view, "field 'mFrame' and method 'onClick'");
        target.mFrame = Utils.castView(view1, R.id.fl_root_view, "field 'mFrame'", FrameLayout.class);
        rootView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The input row has no field on the dialog, only a click route, so it is looked up without
        // a cast.
        inputView = Utils.findRequiredView(source, R.id.ll_answer_sheet_input, "method 'onClick'");
        inputView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the dialog's bound fields are null, so setText only stores its argument.
        target.mEditText = null;
        target.mCommit = null;
        target.mFrame = null;

        this.target = null;
    }
}
