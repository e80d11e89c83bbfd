/*
 * Bundles the results that an exercise map screen needs: a list of map entries, the class, the
 * course, and the previous level's status. The constructor fills all four at once, and the setters
 * can replace any one later. The holder only keeps references and adds no checks, so any field may
 * be null.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;
import java.util.List;

public class ExerciseMapListDataHolder implements Serializable {


    private List<ExercisesMapBean> mExercisesMapListBean;

    private CourseBean mCourseBean;

    private ExercisesPreLevelStatusBean mExercisesPreLevelStatusBean;

    private ClassBean mClassBean;

    /**
     * The parameter order (list, class, course, status) differs from the field declaration order,
     * so callers must pass the class bean second and the course bean third.
     */
    public ExerciseMapListDataHolder(List<ExercisesMapBean> mExercisesMapListBean, ClassBean mClassBean, CourseBean mCourseBean, ExercisesPreLevelStatusBean mExercisesPreLevelStatusBean) {
        this.mExercisesMapListBean = mExercisesMapListBean;
        this.mClassBean = mClassBean;
        this.mCourseBean = mCourseBean;
        this.mExercisesPreLevelStatusBean = mExercisesPreLevelStatusBean;
    }

    /**
     * These accessors keep the "m" field prefix in their names (getmCourseBean and so on), while
     * the class accessors further down do not.
     */
    public List<ExercisesMapBean> getmExercisesMapListBean() {
        return mExercisesMapListBean;
    }

    public void setmExercisesMapListBean(List<ExercisesMapBean> mExercisesMapListBean) {
        this.mExercisesMapListBean = mExercisesMapListBean;
    }

    public CourseBean getmCourseBean() {
        return mCourseBean;
    }

    public void setmCourseBean(CourseBean mCourseBean) {
        this.mCourseBean = mCourseBean;
    }

    public ExercisesPreLevelStatusBean getmExercisesPreLevelStatusBean() {
        return mExercisesPreLevelStatusBean;
    }

    public void setmExercisesPreLevelStatusBean(ExercisesPreLevelStatusBean mExercisesPreLevelStatusBean) {
        this.mExercisesPreLevelStatusBean = mExercisesPreLevelStatusBean;
    }

    /**
     * Read and write mClassBean but are named without the prefix, unlike the other three pairs.
     */
    public ClassBean getClassBean() {
        return mClassBean;
    }

    public void setClassBean(ClassBean mClassBean) {
        this.mClassBean = mClassBean;
    }
}
