/*
 * Read-only record of one lesson in a class: its ids, names, ordering numbers, version, open and
 * passed flags, and start and end times. There are only getters, so values come from
 * deserialization.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

/**
 * 班级下的一次课：isOpen 为 0 时课程上锁
 */
public class CourseBean implements Serializable {

    private String id;
    private String classId;
    private String className;
    private String gradeId;
    private String year;
    private String levelId;
    private String curriculumId;
    private String termId;
    private String subjectId;
    private String teacherId;
    private String cityCode;
    private String registId;
    private String name;
    /**
     * type, order, sortOrder and classType are exposed unchanged; this class does no sorting
     * itself.
     */
    private int type;
    private int order;
    private int sortOrder;
    private int classType;
    private int version;
    /**
     * Only 0 has a meaning here (locked); other values are not interpreted in this class.
     */
    private int isOpen;
    /**
     * A long with no unit stated here; compare it only with startTime or values in the same unit.
     */
    private long endTime;
    /**
     * Integer flag, not a boolean.
     */
    private int isPassed;
    private long startTime;

    public String getId() {
        return id;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getYear() {
        return year;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getCurriculumId() {
        return curriculumId;
    }

    public String getTermId() {
        return termId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getRegistId() {
        return registId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getOrder() {
        return order;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getClassType() {
        return classType;
    }

    public int getVersion() {
        return version;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getIsPassed() {
        return isPassed;
    }

    public long getStartTime() {
        return startTime;
    }
}
