/*
 * Declares the level click callback that LevelClickDispatcher implements by delegating to a
 * LevelActionHandler.
 */
package com.elbevio.cloudlearning.exercisemap.activity;

import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesMapBean;

public interface LevelClickListener {
    /**
     * 点击关卡后调用的方法
     */
    void onLevelClick(ExercisesMapActivity activity, TextView view, int position, ExercisesMapBean bean, CourseBean course);
}
