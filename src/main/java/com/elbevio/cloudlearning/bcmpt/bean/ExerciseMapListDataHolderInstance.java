/*
 * Keeps a single shared slot for an ExerciseMapListDataHolder, so one part of the program can
 * store the holder and another can read it back later.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

public class ExerciseMapListDataHolderInstance {

    private static ExerciseMapListDataHolderInstance instance;

    private ExerciseMapListDataHolderInstance() {
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static ExerciseMapListDataHolderInstance getInstance() {

        if (instance == null) {
            instance = new ExerciseMapListDataHolderInstance();
        }
        return instance;
    }

    /**
     * Null until setExerciseMapListDataHolder is called, and it stays that way until replaced, so
     * readers must handle null.
     */
    private ExerciseMapListDataHolder exerciseMapListDataHolder;

    public ExerciseMapListDataHolder getExerciseMapListDataHolder() {
        return exerciseMapListDataHolder;
    }

    public void setExerciseMapListDataHolder(ExerciseMapListDataHolder exerciseMapListDataHolder) {
        this.exerciseMapListDataHolder = exerciseMapListDataHolder;
    }
}
