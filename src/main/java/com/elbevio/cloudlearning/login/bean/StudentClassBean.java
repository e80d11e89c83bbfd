/*
 * Holds one class record as 29 private fields, each with a getter and setter in an order unrelated
 * to the declarations. No setter checks or changes its value, and none touches another field.
 */
package com.elbevio.cloudlearning.login.bean;

/**
 * 学生数据
 */
public class StudentClassBean {

    /**
     * Identifiers here are kept as Strings, so any comparison between them is text equality, not
     * numeric.
     */
    private String classId;
    private String className;
    /**
     * A flag-like value kept as a String, not a boolean, so callers compare text rather than test
     * true or false.
     */
    private String claIsLiveClass;
    /**
     * classlevelId and classlevelName are set separately; changing one leaves the other as it was.
     */
    private String classlevelId;
    private String classlevelName;
    private String classDateName;
    private String classTimeName;
    private String termId;
    private String subjectId;
    private String gradeId;
    /**
     * year is a String, so sorting by it is lexical, not numeric.
     */
    private String year;
    /**
     * classlevelDegree and classlevelDegreeName are likewise stored separately and never kept in
     * step by this class.
     */
    private String classlevelDegree;
    private String classlevelDegreeName;
    /**
     * Id and name pairs such as serviceCenterId and serviceCenterName are separate fields with no
     * link between them.
     */
    private String serviceCenterId;
    private String serviceCenterName;
    private String venueId;
    /**
     * A String like claIsLiveClass. Its getter is getIsEnd rather than isEnd() because the
     * JavaBean is-prefix applies only to booleans.
     */
    private String isEnd;
    /**
     * One of three long fields, with startDate and endDate. Unset longs default to 0, while unset
     * Strings default to null.
     */
    private long ipsMallDate;
    private String gradeType;
    private String ipsSubject;
    /**
     * startDate and endDate are independent longs; nothing here requires startDate to be less than
     * or equal to endDate.
     */
    private long startDate;
    private long endDate;
    private String classRoomName;
    private String areaName;
    /**
     * teacherName and teacherId are set independently, so an update must set both to stay
     * consistent.
     */
    private String teacherName;
    private String teacherId;
    /**
     * teacherAvatar and teacherAvatarRootpath are stored separately, and this class never joins
     * them into one value.
     */
    private String teacherAvatar;
    private String teacherAvatarRootpath;
    /**
     * The last field. No equals or hashCode is overridden, so two instances with equal data still
     * compare by identity.
     */
    private String registId;

    /**
     * Getters return the stored values directly, including null for Strings that were never set.
     */
    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getClasslevelId() {
        return classlevelId;
    }

    public void setClasslevelId(String classlevelId) {
        this.classlevelId = classlevelId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getClaIsLiveClass() {
        return claIsLiveClass;
    }

    public void setClaIsLiveClass(String claIsLiveClass) {
        this.claIsLiveClass = claIsLiveClass;
    }

    public String getClassRoomName() {
        return classRoomName;
    }

    public void setClassRoomName(String classRoomName) {
        this.classRoomName = classRoomName;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassDateName() {
        return classDateName;
    }

    public void setClassDateName(String classDateName) {
        this.classDateName = classDateName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getRegistId() {
        return registId;
    }

    public void setRegistId(String registId) {
        this.registId = registId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getServiceCenterId() {
        return serviceCenterId;
    }

    public void setServiceCenterId(String serviceCenterId) {
        this.serviceCenterId = serviceCenterId;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getGradeType() {
        return gradeType;
    }

    public void setGradeType(String gradeType) {
        this.gradeType = gradeType;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public long getIpsMallDate() {
        return ipsMallDate;
    }

    public void setIpsMallDate(long ipsMallDate) {
        this.ipsMallDate = ipsMallDate;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getTeacherAvatarRootpath() {
        return teacherAvatarRootpath;
    }

    public void setTeacherAvatarRootpath(String teacherAvatarRootpath) {
        this.teacherAvatarRootpath = teacherAvatarRootpath;
    }

    public String getClasslevelDegree() {
        return classlevelDegree;
    }

    public void setClasslevelDegree(String classlevelDegree) {
        this.classlevelDegree = classlevelDegree;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getClasslevelDegreeName() {
        return classlevelDegreeName;
    }

    public void setClasslevelDegreeName(String classlevelDegreeName) {
        this.classlevelDegreeName = classlevelDegreeName;
    }

    public String getIpsSubject() {
        return ipsSubject;
    }

    public void setIpsSubject(String ipsSubject) {
        this.ipsSubject = ipsSubject;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getClasslevelName() {
        return classlevelName;
    }

    public void setClasslevelName(String classlevelName) {
        this.classlevelName = classlevelName;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getClassTimeName() {
        return classTimeName;
    }

    public void setClassTimeName(String classTimeName) {
        this.classTimeName = classTimeName;
    }

    public String getServiceCenterName() {
        return serviceCenterName;
    }

    public void setServiceCenterName(String serviceCenterName) {
        this.serviceCenterName = serviceCenterName;
    }
}
