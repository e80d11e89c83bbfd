/*
 * Plain container for one user's point totals and identity fields, with no logic between them.
 * Unlike the sibling beans it has no @SerializedName annotations and does not implement
 * Serializable. Name-based JSON mapping therefore uses the field names as keys, and Java
 * serialization of an object that holds it throws NotSerializableException.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

/***
 * 每个用户的积分
 */
public class ScorePointBean {

    private String areaCode;
    private long createDate;
    private int deleted;
    /**
     * dtPoint, historyPoint, ipsPoints, itsPoints and onlinePoint are stored alongside points as
     * separate values. Nothing here sums them, so points changes only through setPoints.
     */
    private int dtPoint;
    private int historyPoint;
    private String id;
    private int ipsPoints;
    private int itsPoints;
    private int onlinePoint;
    private int points;
    /**
     * The student is identified three ways: stuId as a string, stuUid as an int and stuLoginname
     * as text. No code here keeps them in step.
     */
    private String stuId;
    private String stuLoginname;
    private String stuName;
    private String stuPhone;
    private String stuRealname;
    /**
     * Primitive int, so it reads as 0 when never set.
     */
    private int stuUid;

    /**
     * The accessors follow a different order than the fields, but each one reads or writes only
     * its own field.
     */
    public int getItsPoints() {
        return itsPoints;
    }

    public void setItsPoints(int itsPoints) {
        this.itsPoints = itsPoints;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getStuLoginname() {
        return stuLoginname;
    }

    public void setStuLoginname(String stuLoginname) {
        this.stuLoginname = stuLoginname;
    }

    public int getHistoryPoint() {
        return historyPoint;
    }

    public void setHistoryPoint(int historyPoint) {
        this.historyPoint = historyPoint;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getDtPoint() {
        return dtPoint;
    }

    public void setDtPoint(int dtPoint) {
        this.dtPoint = dtPoint;
    }

    public String getStuPhone() {
        return stuPhone;
    }

    public void setStuPhone(String stuPhone) {
        this.stuPhone = stuPhone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOnlinePoint() {
        return onlinePoint;
    }

    public void setOnlinePoint(int onlinePoint) {
        this.onlinePoint = onlinePoint;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getStuUid() {
        return stuUid;
    }

    public void setStuUid(int stuUid) {
        this.stuUid = stuUid;
    }

    public int getIpsPoints() {
        return ipsPoints;
    }

    public void setIpsPoints(int ipsPoints) {
        this.ipsPoints = ipsPoints;
    }

    public String getStuRealname() {
        return stuRealname;
    }

    public void setStuRealname(String stuRealname) {
        this.stuRealname = stuRealname;
    }
}
