/*
 * Inflates the bookmark layout straight into this LinearLayout, so the marker can be declared in
 * XML or built in code. It holds no data, and showing or hiding it is left to the parent.
 */
package com.elbevio.cloudlearning.exercisemap.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elbevio.exercisemap.R;

/**
 * @描述 : 关卡书签
 */
public class ExercisesBookmMarkView extends LinearLayout {
    private Context mContext;

    public ExercisesBookmMarkView(Context context) {
        super(context);
        initView(context);
    }

    public ExercisesBookmMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExercisesBookmMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // Passing this as the root attaches the inflated children directly to this view.
        View.inflate(mContext, R.layout.map_exercises_bookmark_layout, this);
    }
}
