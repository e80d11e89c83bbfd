/*
 * Refresh hook carried through the click handlers to ExerciseMapHelper.addScore.
 */
package com.elbevio.cloudlearning.exercisemap.activity;

public interface MapRefreshCallback {
    void onRefresh();
}
