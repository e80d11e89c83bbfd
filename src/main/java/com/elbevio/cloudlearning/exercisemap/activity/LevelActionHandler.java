/*
 * Declares the action run when a map level is tapped; DefaultLevelActionHandler implements it and
 * LevelClickDispatcher calls it.
 */
package com.elbevio.cloudlearning.exercisemap.activity;

import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesMapBean;

/**
 * 该类为处理关卡点击请求的接口
 */
public interface LevelActionHandler {
    void handleLevelClick(MapRefreshCallback adapter, ExercisesMapActivity activity, TextView iv_goldIcon, int position, ExercisesMapBean trainingId, CourseBean courseBean);


}
