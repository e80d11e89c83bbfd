/*
 * Shows one course card. It inflates a fixed-size card layout, centres it inside this frame, and
 * fills its labels from a ClassTemplateBean through setViewData. The time line is built from two
 * second-based timestamps, and the teacher name is shortened. The action button's text, color and
 * background follow live_status. Taps on that button go to an optional CardCallBack set with
 * setCardCallBack; the listener reads the field at click time, so the callback can be set or
 * replaced at any point.
 */
package com.elbevio.online.view.costom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.bclib.util.DateUtils;
import com.elbevio.online.R;
import com.elbevio.online.model.bean.ClassTemplateBean;
import com.elbevio.online.presenter.util.AppUtil;

public class ClassOnLineCardView extends FrameLayout {

    /**
     * Null until setCardCallBack is called; a click with no callback does nothing beyond the
     * tracing calls.
     */
    private CardCallBack callBack;
    @BindView(R.id.tv_classonline_pager_course_title)
    TextView mCourseTitle;
    @BindView(R.id.tv_classonline_pager_course_name)
    TextView mCourseName;
    @BindView(R.id.tv_classonline_pager_course_time)
    TextView mCourseTime;
    @BindView(R.id.tv_classonline_pager_course_teacher)
    TextView mCourseTeacher;
    @BindView(R.id.tv_classonline_pager_subject)
    TextView mSubject;
    @BindView(R.id.tv_classonline_pager_go_course)
    TextView mButton;

    public ClassOnLineCardView(@NonNull Context context) {
        this(context, null);
    }

    public ClassOnLineCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassOnLineCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null parent drops the layout root's own size, so the explicit params
        // below supply it.
        View view = LayoutInflater.from(context).inflate(R.layout.xol_view_classonline_pager, null);
        // Fills the @BindView fields from the inflated view; this must happen before the click
        // listener below and before any setViewData call, both of which use those fields.
        ButterKnife.bind(this, view);

        // The card is 261 by 189 dp whatever size this frame is given, and the gravity below
        // centres it.
        FrameLayout.LayoutParams params = new LayoutParams(AppUtil.dpToPx(261.0F, context),
                AppUtil.dpToPx(189.0F, context));
        params.gravity = Gravity.CENTER;
        addView(view, params);

        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (callBack != null) {
                    callBack.onCardClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setViewData(ClassTemplateBean bean) {
        StringBuilder builder = new StringBuilder();
        try {
            // Appending "000" turns seconds into milliseconds, so "1700" becomes 1700000. A null
            // or non-numeric value makes Long.valueOf throw before anything is appended, which
            // leaves the time label empty.
            long startTime = Long.valueOf(bean.starttime_self + "000");
            long endTime = Long.valueOf(bean.endtime_self + "000");
            // Builds a month/day date, then the start and end clock times joined by a dash; the
            // date comes from the start time only.
            builder.append(DateUtils.formatTime(startTime, "MM月dd日"))
                    .append(" ")
                    .append(DateUtils.formatTime(startTime, "HH:mm"))
                    .append("-")
                    .append(DateUtils.formatTime(endTime, "HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCourseTime.setText(builder.toString());
        mSubject.setText(bean.subject_name);
        //课程标题
        mCourseTitle.setText(bean.course_name);
        //课程名
        mCourseName.setText(bean.video_name);
        String teachName;
        if (!TextUtils.isEmpty(bean.public_teacher_name)) {
            if (bean.public_teacher_name.length() > 5) {
                // Names longer than five characters keep their first four characters plus "...",
                // so a six-character name shows four characters and the dots; names of five or
                // fewer show unchanged.
                teachName = bean.public_teacher_name.substring(0, 4) + "...";
            } else {
                teachName = bean.public_teacher_name;
            }
        } else {
            teachName = "";
        }
        mCourseTeacher.setText(teachName);

        // Any live_status other than "1", "2" or "3", including null, leaves the button's previous
        // text and styling in place, which matters when a card is filled again with another bean.
        if (TextUtils.equals(bean.live_status, "1")) {// 1代表已开始
            mButton.setText("去上课");
            mButton.setTextColor(ContextCompat.getColor(getContext(),R.color.xol_green_1e650f));
            mButton.setBackgroundResource(R.drawable.xol_selector_go_study);
        } else if (TextUtils.equals(bean.live_status, "2")) {// 2代表已结束
            mButton.setText("已结束");
            mButton.setTextColor(ContextCompat.getColor(getContext(),R.color.xol_green_1e650f));
            mButton.setBackgroundResource(R.drawable.xol_selector_go_study);
        } else if (TextUtils.equals(bean.live_status, "3")) {// 3代表未开始
            mButton.setText("未上课");
            mButton.setTextColor(ContextCompat.getColor(getContext(),R.color.xol_gray_535b60));
            mButton.setBackgroundResource(R.mipmap.xol_button_nuselect);
        }
    }


    /**
     * Passing null turns button clicks into no-ops.
     */
    public void setCardCallBack(CardCallBack callBack) {
        this.callBack = callBack;
    }

    public interface CardCallBack {
        void onCardClick();
    }
}
