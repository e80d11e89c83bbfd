/*
 * Full-screen, centred confirmation dialog with a title, a message, and OK and cancel buttons,
 * reporting taps through a ButtonClickListener. Each setter stores its value and, once onCreate
 * has bound the views, also updates the view. onCreate reapplies the stored values, so the setters
 * work both before and after the dialog is shown. Hiding the cancel button also hides the v_tip
 * view. Neither button dismisses the dialog; the listener decides what happens.
 */
package com.elbevio.online.view.costom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.online.R;

public class TwoButtonDialog extends Dialog {

    private ButtonClickListener listener;

    @BindView(R.id.tv_ok)
    TextView mOk;
    @BindView(R.id.tv_cancel)
    TextView mCancel;
    @BindView(R.id.ctv_title)
    TextView mTitle;
    @BindView(R.id.ctv_content)
    TextView mContent;
    @BindView(R.id.v_tip)
    View mTip;

    /**
     * Stored texts; a null or empty value leaves the layout's own text in place when onCreate
     * runs.
     */
    private String content;
    private String title;
    private String okText;
    private String cancelText;
    /**
     * Read in onCreate; with both true, both buttons and the tip view stay visible.
     */
    private boolean okVisible = true;
    private boolean cancelVisible = true;

    public TwoButtonDialog(@NonNull final Context context) {
        super(context, R.style.XOL_CommonDialog);
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xol_dialog_two_button);
        getWindow().setGravity(Gravity.CENTER);
        // MATCH_PARENT in both directions makes the window fill the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, this);

        if (!TextUtils.isEmpty(content)){
            mContent.setText(content);
        }
        if(!TextUtils.isEmpty(title)){
            mTitle.setText(title);
        }

        // If either button is hidden the tip view is hidden too; when okVisible is false the OK
        // button is hidden, otherwise the cancel button.
        if(!okVisible || !cancelVisible){
            mTip.setVisibility(View.GONE);
            if(!okVisible){
                mOk.setVisibility(View.GONE);
            }else {
                mCancel.setVisibility(View.GONE);
            }
        }

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The tap is ignored if no listener has been set.
                if (listener != null) {
                    listener.onOkClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onCancelClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Button texts are applied last, after the listeners are attached.
        if(!TextUtils.isEmpty(cancelText)){
            mCancel.setText(cancelText);
        }
        if(!TextUtils.isEmpty(okText)){
            mOk.setText(okText);
        }
    }

    public void setTitleText(String title) {
        this.title = title;
        // mTitle is null before onCreate, and until then the value waits in the field.
        if (mTitle != null) {
            mTitle.setText(this.title);
        }
    }

    public void setContentText(String content){
        this.content = content;
        if(mContent != null){
            mContent.setText(this.content);
        }
    }

    public void setOkText(String text){
        this.okText = text;
        if(mOk != null){
            mOk.setText(okText);
        }
    }

    public void setCancelText(String text){
        this.cancelText = text;
        if(mCancel != null){
            mCancel.setText(cancelText);
        }
    }

    public void setCancelVisible(boolean visible){
        this.cancelVisible = visible;
        // Before onCreate only the flag is stored, and onCreate applies it; after that the button
        // and the tip view change together, and passing true shows them again.
        if(mCancel != null){
            if(visible){
                mTip.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.VISIBLE);
            }else {
                mTip.setVisibility(View.GONE);
                mCancel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点击事件的接口回调
     */
    public interface ButtonClickListener {

        void onOkClick();

        void onCancelClick();
    }
}
