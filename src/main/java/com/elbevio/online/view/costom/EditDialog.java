/*
 * Bottom-anchored input dialog whose text comes in through setText and whose edits and submissions
 * go out through a TextEditListener. Text set before the dialog is created is stored and applied
 * in onCreate, after the views are bound. While the user types, each change is reported through
 * onTextChanged2, and the commit button's background switches between an idle and an active shape.
 * Commit taps submit the trimmed text only when it is not blank. Taps on the root frame close the
 * keyboard and dismiss the dialog after a short delay.
 */
package com.elbevio.online.view.costom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.online.presenter.util.AppUtil;
import com.elbevio.online.R;

@NBSInstrumented
public class EditDialog extends Dialog {

    @BindView(R.id.et_answer_sheet_input)
    EditText mEditText;
    @BindView(R.id.tv_answer_sheet_input)
    TextView mCommit;
    @BindView(R.id.fl_root_view)
    FrameLayout mFrame;
    /**
     * Last value given to setText, kept so onCreate can apply text that was set before the views
     * existed.
     */
    private String text;
    /**
     * Package-visible and null by default; with no listener, edits and commits only change the
     * button background.
     */
    TextEditListener listener;

    /**
     * The binding class routes clicks on the commit button, the root frame and the input row here.
     */
    @OnClick({R.id.tv_answer_sheet_input, R.id.fl_root_view, R.id.ll_answer_sheet_input})
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // onCreate later sets its own click listener on this same button, which replaces the
            // one routed here, so commit taps run that listener rather than this case.
            case R.id.tv_answer_sheet_input:
                if (listener != null) {
                    listener.onSubmit(mEditText.getText().toString());
                }
                break;
            case R.id.fl_root_view:
                // The dismiss is posted 100 ms later instead of running at once, so the keyboard
                // call runs before the window goes away.
                AppUtil.toggleKeyboard(mEditText, false, 0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 100);
                break;
            // Clicks on the input row are received but take no action.
            case R.id.ll_answer_sheet_input:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xol_dialog_edit);
        getWindow().setGravity(Gravity.BOTTOM);
        // Binding must come before the setOnClickListener and setText calls below, which use the
        // bound fields.
        ButterKnife.bind(this, EditDialog.this);
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override  
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                try {
                    // Whitespace-only input is ignored, and the submitted string is trimmed, so "
                    // hi " arrives as "hi".
                    if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                        if (listener != null) {
                            listener.onSubmit(mEditText.getText().toString().trim());
                        }
                    }
                } catch (Exception exception) {
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Runs before the text watcher is added, so the initial text does not trigger
        // onTextChanged2; the background is chosen directly below instead.
        setText(text);
        if (TextUtils.isEmpty(text)) {
            mCommit.setBackgroundResource(R.drawable.xol_shape_answer_sheet_edit_finish_nuselect);
        } else {
            mCommit.setBackgroundResource(R.drawable.xol_shape_answer_sheet_edit_finish);
        }
        setCanceledOnTouchOutside(true);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged2(s);
                }
                // Tests the raw text, so a lone space already shows the active background even
                // though the commit listener ignores blank input.
                if ("".equals(s.toString())) {
                    mCommit.setBackgroundResource(R.drawable.xol_shape_answer_sheet_edit_finish_nuselect);
                } else {
                    mCommit.setBackgroundResource(R.drawable.xol_shape_answer_sheet_edit_finish);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 设置显示的text
     */
    public void setText(String text) {
        this.text = text;
        // Before onCreate the view is unbound, so only the field is kept; afterwards the text is
        // applied and the cursor is placed after the last character.
        if (mEditText != null) {
            mEditText.setText(text);
            if (!TextUtils.isEmpty(text))
                mEditText.setSelection(text.length());
        }

    }

    /**
     * Protected, so instances come from subclasses or this package.
     */
    protected EditDialog(Context context) {
        super(context);
    }

    public interface TextEditListener {
        void onTextChanged2(CharSequence text);

        void onSubmit(String text);
    }

}
