/*
 * A LinearLayout that fills itself with the course page layout when created.
 */
package com.elbevio.cloudlearning.selectclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elbevio.selectclass.R;

/**
 * @Description: 课程页面
 */
public class CoursePageView extends LinearLayout {

    /**
     * Only this two-argument constructor exists, so the view cannot be built from a context alone.
     */
    public CoursePageView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater.from(context).inflate(R.layout.selc_course_page_layout, this, true);
    }
}
