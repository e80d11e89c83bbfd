/*
 * Keeps the logged-in user's session data in one eagerly created instance. Login fills it through
 * the setters, the rest of the app reads it through getInstance, and clear empties it. No method
 * is synchronized, so concurrent writers are not coordinated.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

/**
 * 当前登录的用户，登录时填入
 */
public class ClUserInfo {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ClUserInfo instance = new ClUserInfo();

    private String areaCode;
    private String token;
    private String uid;
    private String esemobAcount;
    private String studentId;
    private String name;
    /**
     * Held as a string, not a number.
     */
    private String score;
    private String photoUrl;
    private String gradeType;
    /**
     * Video platform token kept with the session and cleared with the other fields.
     */
    private QiYiTokenBean qiYiToken;

    /**
     * Private, so the object from getInstance is the only instance.
     */
    private ClUserInfo() {
    }

    public static ClUserInfo getInstance() {
        return instance;
    }

    /**
     * 退出登录和新的登录时清空，新的登录只带新用户的数据
     */
    public void clear() {
        areaCode = null;
        token = null;
        uid = null;
        esemobAcount = null;
        studentId = null;
        name = null;
        score = null;
        photoUrl = null;
        gradeType = null;
        qiYiToken = null;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEsemobAcount() {
        return esemobAcount;
    }

    public void setEsemobAcount(String esemobAcount) {
        this.esemobAcount = esemobAcount;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getGradeType() {
        return gradeType;
    }

    public void setGradeType(String gradeType) {
        this.gradeType = gradeType;
    }

    public QiYiTokenBean getQiYiToken() {
        return qiYiToken;
    }

    public void setQiYiToken(QiYiTokenBean qiYiToken) {
        this.qiYiToken = qiYiToken;
    }
}
