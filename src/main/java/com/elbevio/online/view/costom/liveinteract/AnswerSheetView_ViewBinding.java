/*
 * Binds the views of an AnswerSheetView layout to the target's fields and sends three clicks to
 * target.onClick. The constructor looks up each view in source by id through ButterKnife's Utils,
 * which throws with the given field description if the view is missing or of the wrong type. It
 * keeps the three clickable views so their listeners can be removed later. unbind() nulls every
 * bound field, detaches those listeners and clears target. A second unbind() then throws
 * IllegalStateException, because target is already null. Build one binding per inflated source and
 * unbind before the target is dropped.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class AnswerSheetView_ViewBinding<T extends AnswerSheetView> implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses it to tell a first call from a
     * repeated one.
     */
    protected T target;

    /**
     * Held only so unbind() can remove the commit view's click listener.
     */
    private View commitButton;

    private View inputFinishButton;

    /**
     * The back view is bound to no field, so this is the only reference kept to it.
     */
    private View backButton;

    @UiThread
    public AnswerSheetView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_answer_sheet, "field 'mViewPager'", AnswerSheetViewPager.class);
        target.mPageIndexLeft = Utils.findRequiredViewAsType(source, R.id.ctv_answersheet_index_left, "field 'mPageIndexLeft'", TextView.class);
        target.mPageIndexRight = Utils.findRequiredViewAsType(source, R.id.ctv_answersheet_index_right, "field 'mPageIndexRight'", TextView.class);
        target.mPageIndex = Utils.findRequiredViewAsType(source, R.id.ll_main_page_index, "field 'mPageIndex'", LinearLayout.class);
        View commitView;
        // This view is both a field and a click source, so it is found once as a plain View and
        // then cast for the field.
        commitView = Utils.findRequiredView(source, R.id.tv_answer_sheet_commit, "field 'mComfire' and method 'onClick'");
        target.mComfire = Utils.castView(commitView, R.id.tv_answer_sheet_commit, "field 'mComfire'", TextView.class);
        commitButton = commitView;
        // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
        // itself, so a fast double tap reaches onClick once.
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCountDown = Utils.findRequiredViewAsType(source, R.id.cft_count_down, "field 'mCountDown'", TextView.class);
        target.mAnswerCardView = Utils.findRequiredViewAsType(source, R.id.acv_answer_card, "field 'mAnswerCardView'", AnswerCardView.class);
        target.mAnswerReportView = Utils.findRequiredViewAsType(source, R.id.arv_answer_report, "field 'mAnswerReportView'", AnswerReportView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'mTitle'", TextView.class);
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.mInputLayout = Utils.findRequiredView(source, R.id.ll_answer_sheet_input, "field 'mInputLayout'");
        target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.et_answer_sheet_input, "field 'mInputEdit'", EditText.class);
        View inputFinishView;
        inputFinishView = Utils.findRequiredView(source, R.id.tv_answer_sheet_input, "field 'mInputFinish' and method 'onClick'");
        target.mInputFinish = Utils.castView(inputFinishView, R.id.tv_answer_sheet_input, "field 'mInputFinish'", TextView.class);
        inputFinishButton = inputFinishView;
        inputFinishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_sheetview_root, "field 'mRootView'", RelativeLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.iv_connect_status_img, "field 'mProgress'", ProgressBar.class);
        target.mGuideView = Utils.findRequiredView(source, R.id.guide_right_left, "field 'mGuideView'");
        View backView;
        // The description names only the method, since no field of the target receives the back
        // view.
        backView = Utils.findRequiredView(source, R.id.iv_main_back, "method 'onClick'");
        backButton = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The guard is reached with null only after an earlier unbind(), so a repeat call fails
        // instead of dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mPageIndexLeft = null;
        target.mPageIndexRight = null;
        target.mPageIndex = null;
        target.mComfire = null;
        target.mCountDown = null;
        target.mAnswerCardView = null;
        target.mAnswerReportView = null;
        target.mTitle = null;
        target.mInputLayout = null;
        target.mInputEdit = null;
        target.mInputFinish = null;
        target.mRootView = null;
        target.mProgress = null;
        target.mGuideView = null;

        // Removing the listeners breaks the link from each view back to target through the
        // anonymous listeners.
        commitButton.setOnClickListener(null);
        commitButton = null;
        inputFinishButton.setOnClickListener(null);
        inputFinishButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
        // Cleared last, after all field and listener work that reads it is done.
        this.target = null;
    }
}
