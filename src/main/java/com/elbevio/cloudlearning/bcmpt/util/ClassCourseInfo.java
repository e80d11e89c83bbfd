/*
 * Holds the selected class and course details for the current student in one process-wide
 * instance, backed by SharedPreferences. Each getter returns its in-memory field. While that field
 * holds its empty marker (empty string, 0 or -1 depending on the field), the getter reloads it
 * from the preference file named by the student ID plus "_sp_class_course_info_xes". saveToPrefs
 * is the write path: it copies values from a ClassBean and a CourseBean into the fields and into a
 * preference file whose name the caller passes. Getters after a restart see those values only if
 * that name matches the student-based one. Setters alone change memory, not storage.
 */
package com.elbevio.cloudlearning.bcmpt.util;

import android.content.Context;
import android.text.TextUtils;

import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.ClassBean;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;

/**
 * 班级信息 与 课程信息
 */
public class ClassCourseInfo {

    /**
     * Created on the first getInstance call and then reused for the life of the process, so cached
     * field values outlive changes of the current student.
     */
    private static ClassCourseInfo instance = null;

    private ClassCourseInfo() {

    }

    /**
     * Returns the one shared instance, creating it while the static reference is still null.
     */
    public static ClassCourseInfo getInstance(){
        if(instance == null ){
            instance = new ClassCourseInfo();
        }
        return instance;
    }

    /**
     * 班级Id
     */
    private String classId;
    /**
     * Once a non-empty value is held, the file is no longer read. A later change in storage or of
     * student ID does not reach this field until it is set again.
     */
    public String getClassId() {
        if (TextUtils.isEmpty(classId)){
            // The file name is rebuilt on each read from the student ID, e.g. student 1001 reads
            // "1001_sp_class_course_info_xes". A missing key gives "".
            classId = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "class_classid",
                    String.class, "");
        }
        // The result can still be "" when nothing was saved for this student.
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * 班级等级Id
     */
    private String classLevelId;
    /**
     * Same lazy pattern as getClassId, under the key class_classlevelid. The stored value comes
     * from the ClassBean, not the CourseBean.
     */
    public String getClassLevelId() {
        if (TextUtils.isEmpty(classLevelId)){
            classLevelId = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "class_classlevelid",
                    String.class, "");
        }
        return classLevelId;
    }

    public void setClassLevelId(String classLevelId) {
        this.classLevelId = classLevelId;
    }

    /**
     * 班级名称
     */
    private String className;
    /**
     * Reads class_classname. saveToPrefs writes the same course class name here and under
     * course_classname.
     */
    public String getClassName() {
        if (TextUtils.isEmpty(className)){
            className = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "class_classname",
                    String.class, "");
        }
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    private int gradeType;
    /**
     * 0 marks an unloaded value, so a stored grade type of 0 is read from storage again on every
     * call.
     */
    public int getGradeType() {
        if (gradeType == 0){
            gradeType = (int) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "class_gradetype",
                    Integer.class, 0);
        }
        return gradeType;
    }

    public void setGradeType(int gradeType) {
        this.gradeType = gradeType;
    }

    private String year;
    /**
     * class_year and course_year both receive the course's year in saveToPrefs.
     */
    public String getYear() {
        if (TextUtils.isEmpty(year)){
            year = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "class_year",
                    String.class, "");
        }
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * 年级Id
     */
    private String gradeId;
    public String getGradeId() {
        if (TextUtils.isEmpty(gradeId)){
            gradeId = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "class_gradeid",
                    String.class, "");
        }
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    /**
     * 课程id
     */
    private String courseId;
    public String getCourseId() {
        // The course ID is stored under course_courseid and comes from the CourseBean's own ID.
        if (TextUtils.isEmpty(courseId)){
            courseId = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_courseid",
                    String.class, "");
        }
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
    /**
     * 课程类型
     */
    private int courseType = -1;
    public int getCourseType() {
        // Unlike the string fields, -1 is the unloaded marker here. The same -1 is the default
        // when the key is missing, so an absent key is looked up again on each call.
        if (-1 == courseType){
            courseType = (int) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_type",
                    Integer.class, -1);
        }
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }
    /**
     * 课程的关卡Id
     */
    private String courseLevelId;
    public String getCourseLevelId() {
        // Holds the course's level ID; setLevelId receives the same value in saveToPrefs.
        if (TextUtils.isEmpty(courseLevelId)){
            courseLevelId = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_courselevelid",
                    String.class, "");
        }
        return courseLevelId;
    }

    public void setCourseLevelId(String courseLevelId) {
        this.courseLevelId = courseLevelId;
    }
    /**
     * 课程排序
     */
    private int courseOrder = -1;
    public int getCourseOrder() {
        // A stored order of -1 cannot be told apart from an unloaded one, so it is re-read on each
        // call.
        if (-1 == this.courseOrder){
            this.courseOrder = (int) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_order",
                    Integer.class, -1);
        }
        return courseOrder;
    }

    public void setCourseOrder(int courseOrder) {
        this.courseOrder = courseOrder;
    }
    /**
     * 课本id
     */
    private String curriculumId;
    public String getCurriculumId() {
        if (TextUtils.isEmpty(this.curriculumId)){
            this.curriculumId = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_curriculumid",
                    String.class, "");
        }
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }

    private String courseYear;

    public String getCourseYear() {
        if (TextUtils.isEmpty(this.courseYear)){
            this.courseYear = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_year",
                    String.class, "");
        }
        return courseYear;
    }

    public void setCourseYear(String courseYear) {
        this.courseYear = courseYear;
    }

    private String termId;

    public String getTermId() {
        if (TextUtils.isEmpty(this.termId)){
            this.termId = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_termid",
                    String.class, "");
        }
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    private String subjectId;
    public String getSubjectId() {
        if (TextUtils.isEmpty(this.subjectId)){
            this.subjectId = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_subjectid",
                    String.class, "");
        }
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    private String subject;
    /**
     * The subject name comes from classBean.getIpsSubject() even though its key carries the
     * course_ prefix.
     */
    public String getSubject() {
        if (TextUtils.isEmpty(this.subject)){
            this.subject = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_subject",
                    String.class, "");
        }
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }



    /**
     * 课程名称
     */
    private String courseName;
    public String getCourseName() {
        if (TextUtils.isEmpty(this.courseName)){
            this.courseName = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_name",
                    String.class, "");
        }
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    /**
     * 课程SCourse排序
     */
    private int sortOrder = -1;
    public int getSortOrder() {
        // Sort order follows the -1 unloaded convention. It is a separate value from course order,
        // saved from getSortOrder rather than getOrder.
        if (-1 == this.sortOrder){
            this.sortOrder = (int) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_sortorder",
                    Integer.class, -1);
        }
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
    /**
     * 课程年级id
     */
    private String courseGradeId;
    /**
     * Reads course_gradeid, which holds the same grade ID that getGradeId reads under
     * class_gradeid.
     */
    public String getCourseGradeId() {
        if (TextUtils.isEmpty(this.courseGradeId)){
            this.courseGradeId = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_gradeid",
                    String.class, "");
        }
        return courseGradeId;
    }

    public void setCourseGradeId(String courseGradeId) {
        this.courseGradeId = courseGradeId;
    }
    /**
     * 课程班级id
     */
    private String courseClassId;
    public String getCourseClassId() {
        // Reads course_classid. saveToPrefs writes the course's class ID both here and to
        // class_classid.
        if (TextUtils.isEmpty(this.courseClassId)){
            this.courseClassId = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_classid",
                    String.class, "");
        }
        return courseClassId;
    }

    public void setCourseClassId(String courseClassId) {
        this.courseClassId = courseClassId;
    }
    /**
     * 课程进阶等级ID
     */
    private String levelId;

    /**
     * Set in saveToPrefs from the same level ID as courseLevelId and mirrored to the
     * course_levelid key.
     */
    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }
    /**
     * 课程班级名称
     */
    private String courseClassName;
    public String getCourseClassName() {
        if (TextUtils.isEmpty(this.courseClassName)){
            this.courseClassName = (String) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_classname",
                    String.class, "");
        }
        return courseClassName;
    }

    public void setCourseClassName(String courseClassName) {
        this.courseClassName = courseClassName;
    }
    /**
     * 课程所属班级类型
     */
    private int classType;

    public int getClassType() {
        // 0 is the unloaded marker, so a class type stored as 0 is re-read from storage each time.
        if (classType == 0){
            classType = (int) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_classtype",
                    Integer.class, 0);
        }
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }
    /**
     * 课程结束时间
     */
    private long endTime;
    public long getEndTime() {
        // End time uses 0 as its marker and is read with Long.class and a default of 0.
        if (0 == endTime){
            endTime = (long) DeviceUtils.getSharedPreference(AppInitializer
                            .application,
                    ClUserInfo.getInstance().getStudentId() + "_sp_class_course_info_xes", "course_endtime",
                    Long.class, 0);
        }
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    // 保存信息到SharedPreferences
    public void saveToPrefs(Context context, String preferencesName, ClassBean classBean, CourseBean courseBean) {
        //班级信息
        setClassId(courseBean.getClassId());
        // Each value goes first into the field and then into the named file, so getters see it at
        // once even if preferencesName differs from the student-based file they read. Both beans
        // must be non-null.
        DeviceUtils.saveSharedPreference(context, preferencesName, "class_classid", courseBean.getClassId());
        // Class level ID and grade type are taken from classBean; the remaining class values come
        // from courseBean.
        setClassLevelId(classBean.getClasslevelId());
        DeviceUtils.saveSharedPreference(context, preferencesName, "class_classlevelid", classBean.getClasslevelId());
        setClassName(courseBean.getClassName());
        DeviceUtils.saveSharedPreference(context, preferencesName, "class_classname", courseBean.getClassName());
        setGradeType(classBean.getGradeType());
        DeviceUtils.saveSharedPreference(context, preferencesName, "class_gradetype", classBean.getGradeType());
        setGradeId(courseBean.getGradeId());
        DeviceUtils.saveSharedPreference(context, preferencesName, "class_gradeid", courseBean.getGradeId());
        setYear(courseBean.getYear());
        DeviceUtils.saveSharedPreference(context, preferencesName, "class_year", courseBean.getYear());
        setSubject(classBean.getIpsSubject());
        // The subject is written under a course_ key although it sits in the class block.
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_subject", classBean.getIpsSubject());
        //课程信息
        setCourseId(courseBean.getId());
        // Course values follow, several duplicating class ones: the class ID, grade ID, year,
        // class name and level ID are each saved under two keys.
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_courseid", courseBean.getId());
        setCourseType(courseBean.getType());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_type", courseBean.getType());
        setCourseLevelId(courseBean.getLevelId());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_courselevelid", courseBean.getLevelId());
        setCourseOrder(courseBean.getOrder());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_order", courseBean.getOrder());
        setCurriculumId(courseBean.getCurriculumId());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_curriculumid", courseBean.getCurriculumId());
        setCourseYear(courseBean.getYear());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_year", courseBean.getYear());
        setTermId(courseBean.getTermId());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_termid", courseBean.getTermId());
        setSubjectId(courseBean.getSubjectId());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_subjectid", courseBean.getSubjectId());
        setCourseName(courseBean.getName());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_name", courseBean.getName());
        setSortOrder(courseBean.getSortOrder());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_sortorder", courseBean.getSortOrder());
        setCourseGradeId(courseBean.getGradeId());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_gradeid", courseBean.getGradeId());
        setCourseClassId(courseBean.getClassId());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_classid", courseBean.getClassId());
        setLevelId(courseBean.getLevelId());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_levelid", courseBean.getLevelId());
        setCourseClassName(courseBean.getClassName());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_classname", courseBean.getClassName());
        setClassType(courseBean.getClassType());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_classtype", courseBean.getClassType());
        // Nothing is rolled back. If a call partway through throws, the fields and keys written
        // before it stay updated.
        setEndTime(courseBean.getEndTime());
        DeviceUtils.saveSharedPreference(context, preferencesName, "course_endtime", courseBean.getEndTime());
    }



}
