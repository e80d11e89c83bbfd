/*
 * Renders one course tab: an index label, a description, a background, a lock overlay, a selection
 * highlight and the signed-in user's avatar. The child layout is inflated in the constructor, and
 * its views are bound in onFinishInflate, so every setter needs that binding done first.
 * showCourse is the main entry point; it stores the type and status, then picks the label, colour
 * and drawables from them, while setCourseItemSelected toggles the highlight on its own.
 */
package com.elbevio.cloudlearning.selectclass.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.image.ImageUtils;
import com.elbevio.selectclass.R;
import com.elbevio.selectclass.R2;

/**
 * @Description: 单个课程TAB
 */
public class CourseItemView extends FrameLayout {

    @BindView(R2.id.tv_course_index)
    TextView tv_course_index;
    @BindView(R2.id.tv_course_desc)
    TextView tv_course_desc;
    @BindView(R2.id.rl_course_main_bg)
    RelativeLayout rl_course_main_bg;
    @BindView(R2.id.iv_course_selected__bg)
    ImageView iv_course_selected_bg;
    @BindView(R2.id.rl_course_lock)
    RelativeLayout rl_course_lock;
    @BindView(R2.id.rl_avatar_indicator)
    RelativeLayout rl_avatar_indicator;
    @BindView(R2.id.iv_avatar_nicelogo)
    ImageView iv_avatar_nicelogo;

    //课程类型
    private int courseType;
    //课程状态（true：上锁，false：解锁）
    private boolean courseStatus;


    /**
     * Inflates the item layout straight into this FrameLayout as its children; the view fields are
     * still null here, so no setter may run yet.
     */
    public CourseItemView(@NonNull Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater.from(context).inflate(R.layout.selc_course_item_layout, this, true);
    }

    /**
     * The layout inflater calls this after this view's XML children exist, so binding happens
     * here. An empty or null photo URL skips the URL load and shows the common avatar drawable
     * directly.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(ClUserInfo.getInstance().getPhotoUrl())) {
            ImageUtils.loadUrl(iv_avatar_nicelogo, ClUserInfo.getInstance().getPhotoUrl(), R.drawable.selc_avatar_common);
        } else {
            ImageUtils.loadResource(iv_avatar_nicelogo, R.drawable.selc_avatar_common);
        }
    }

    /**
     * 设置课程序号
     */
    public void setCourseIndex(String index) {
        tv_course_index.setText(index);
    }

    /**
     * 设置课程描述
     */
    public void setCourseDesc(String desc) {
        tv_course_desc.setText(desc);
    }

    /**
     * 设置课程类型
     */
    public void setCourseType(int type) {
        courseType = type;
    }

    /**
     * 获取课程类型
     */
    public int getCourseType() {
        return courseType;
    }

    /**
     * 设置课程状态
     */
    public void setCourseStatus(int status) {
        // Status 0 maps to locked (true); any other value, such as 1 or -1, maps to unlocked.
        courseStatus = status == 0 ? true : false;
    }

    /**
     * 获取课程状态
     */
    public boolean getCourseStatus() {
        return courseStatus;
    }

    /**
     * 设置课程展示
     *
     * @param courseType 课程类型
     */
    public void showCourse(int courseType, String courseNo, String courseDesc, int courseStatus) {
        // These are stored first, so the switch below reads the mapped boolean field
        // this.courseStatus, not the raw int parameter of the same name.
        setCourseDesc(courseDesc);
        setCourseType(courseType);
        setCourseStatus(courseStatus);
        // Only types 0 to 3 are handled; any other type still stores description, type and status
        // but leaves label, colour, backgrounds and lock overlay as they were.
        switch (courseType) {
            case 0:
                // courseNo "3" gives the label 第3课.
                setCourseIndex("第" + courseNo + "课");
                tv_course_index.setTextColor(getResources().getColor(R.color.selc_yellow_fef7e3));
                // Locked shows the disabled drawables and the lock overlay; unlocked hides the
                // overlay with INVISIBLE, so it keeps its place in the layout.
                if (this.courseStatus) {
                    rl_course_main_bg.setBackgroundResource(R.drawable.selc_disabled);
                    iv_course_selected_bg.setImageResource(R.drawable.selc_disabled_selected);
                    rl_course_lock.setVisibility(View.VISIBLE);
                } else {
                    rl_course_main_bg.setBackgroundResource(R.drawable.selc_normal);
                    iv_course_selected_bg.setImageResource(R.drawable.selc_selected);
                    rl_course_lock.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                // Type 1 has its own label colour and test backgrounds, but when locked it shares
                // the disabled selection image with the other types.
                setCourseIndex(getResources().getString(R.string.selc_sanjiang));
                tv_course_index.setTextColor(getResources().getColor(R.color.selc_yellow_ac3714));
                if (this.courseStatus) {
                    rl_course_main_bg.setBackgroundResource(R.drawable.selc_test_disabled);
                    iv_course_selected_bg.setImageResource(R.drawable.selc_disabled_selected);
                    rl_course_lock.setVisibility(View.VISIBLE);
                } else {
                    rl_course_main_bg.setBackgroundResource(R.drawable.selc_test_normal);
                    iv_course_selected_bg.setImageResource(R.drawable.selc_test_selected);
                    rl_course_lock.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                // Types 2 and 3 differ from type 0 only in taking their label from a string
                // resource; colour and drawables are the same.
                setCourseIndex(getResources().getString(R.string.selc_try));
                tv_course_index.setTextColor(getResources().getColor(R.color.selc_yellow_fef7e3));
                if (this.courseStatus) {
                    rl_course_main_bg.setBackgroundResource(R.drawable.selc_disabled);
                    iv_course_selected_bg.setImageResource(R.drawable.selc_disabled_selected);
                    rl_course_lock.setVisibility(View.VISIBLE);
                } else {
                    rl_course_main_bg.setBackgroundResource(R.drawable.selc_normal);
                    iv_course_selected_bg.setImageResource(R.drawable.selc_selected);
                    rl_course_lock.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                setCourseIndex(getResources().getString(R.string.selc_exam));
                tv_course_index.setTextColor(getResources().getColor(R.color.selc_yellow_fef7e3));
                if (this.courseStatus) {
                    rl_course_main_bg.setBackgroundResource(R.drawable.selc_disabled);
                    iv_course_selected_bg.setImageResource(R.drawable.selc_disabled_selected);
                    rl_course_lock.setVisibility(View.VISIBLE);
                } else {
                    rl_course_main_bg.setBackgroundResource(R.drawable.selc_normal);
                    iv_course_selected_bg.setImageResource(R.drawable.selc_selected);
                    rl_course_lock.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * 设置课程选中状态
     *
     * @param isSelected 是否选中
     */
    public void setCourseItemSelected(boolean isSelected) {
        // Indicator and selection image always change together, and hiding keeps their space.
        rl_avatar_indicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        iv_course_selected_bg.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCourseSelectedListener(OnClickListener l) {
        // The listener sits on the main background child, not on this FrameLayout, so performClick
        // on the item view itself does not reach it.
        rl_course_main_bg.setOnClickListener(l);
    }


}
