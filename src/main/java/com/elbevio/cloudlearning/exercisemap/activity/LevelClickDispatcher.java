/*
 * Forwards each level click to a LevelActionHandler, adding the refresh callback supplied at
 * construction.
 */
package com.elbevio.cloudlearning.exercisemap.activity;

import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesMapBean;

public class LevelClickDispatcher implements LevelClickListener {

    private MapRefreshCallback adapter;
    private LevelActionHandler levelHandler;

    public LevelClickDispatcher(MapRefreshCallback adapter) {
        this.adapter = adapter;
        // The handler is always a DefaultLevelActionHandler; nothing here lets a caller supply
        // another.
        levelHandler = new DefaultLevelActionHandler();
    }


    @Override
    public void onLevelClick(ExercisesMapActivity activity, TextView view, int position, ExercisesMapBean bean, CourseBean course) {
        this.levelHandler.handleLevelClick(adapter, activity, view, position, bean, course);
    }
}
