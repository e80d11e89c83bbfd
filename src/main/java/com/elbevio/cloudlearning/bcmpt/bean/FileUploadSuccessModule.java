/*
 * Carries what is known about one uploaded file: its local and remote URLs, the file and business
 * types, the owning student, class, course and level IDs, a policy string, a request ID and an
 * image source status. All values are strings, stored and returned without checks. toString prints
 * every field, which helps when logging an upload result.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

/**
 * 上传文件成功
 */

public class FileUploadSuccessModule implements Serializable {

    /**
     * This field and the others without a default start as null until their setter is called.
     */
    private String localURL;

    /**
     * 文件类型
     */
    private String fileType;

    /**
     * 业务类型
     */
    private String businessType;

    /**
     * The undocumented fields here (areaCode, courseLevelId, businessCode, remoteURL and policy)
     * are plain strings with no format enforced by this class.
     */
    private String areaCode;

    /**
     * 学生ID
     */
    private String studentId;

    /**
     * 班级ID
     */
    private String classId;

    /**
     * 课程ID
     */
    private String courseId;

    private String courseLevelId;

    private String businessCode;

    private String remoteURL;

    private String policy;

    /**
     * 阿里云API请求返回的ID
     */
    private String aliyunRequestId;

    /**
     * The only field with a default, "-1", and the only public one, so code may read or write it
     * directly as well as through the accessors; both routes reach the same value.
     */
    public String imgSourceStatus = "-1";

    public String getImgSourceStatus() {
        return imgSourceStatus;
    }

    public void setImgSourceStatus(String imgSourceStatus) {
        this.imgSourceStatus = imgSourceStatus;
    }


    public String getLocalURL() {
        return localURL;
    }

    public void setLocalURL(String localURL) {
        this.localURL = localURL;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseLevelId() {
        return courseLevelId;
    }

    public void setCourseLevelId(String courseLevelId) {
        this.courseLevelId = courseLevelId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getRemoteURL() {
        return remoteURL;
    }

    public void setRemoteURL(String remoteURL) {
        this.remoteURL = remoteURL;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getAliyunRequestId() {
        return aliyunRequestId;
    }

    public void setAliyunRequestId(String aliyunRequestId) {
        this.aliyunRequestId = aliyunRequestId;
    }

    /**
     * Wraps each value in single quotes, and string concatenation turns a null into the text null.
     * For example, a bean with only fileType set to "jpg" prints localURL='null', fileType='jpg',
     * ... imgSourceStatus='-1'.
     */
    @Override
    public String toString() {
        return "FileUploadSuccessModule{" +
                "localURL='" + localURL + '\'' +
                ", fileType='" + fileType + '\'' +
                ", businessType='" + businessType + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", studentId='" + studentId + '\'' +
                ", classId='" + classId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", courseLevelId='" + courseLevelId + '\'' +
                ", businessCode='" + businessCode + '\'' +
                ", remoteURL='" + remoteURL + '\'' +
                ", policy='" + policy + '\'' +
                ", aliyunRequestId='" + aliyunRequestId + '\'' +
                ", imgSourceStatus='" + imgSourceStatus + '\'' +
                '}';
    }
}
