/*
 * Holds the reply data of the points-adding call. RichScanRequest declares its response type as
 * BaseResponse<RichScanBean>, which is how this class gets filled from that call's reply. Each
 * field is bound to a JSON key with @SerializedName, and the accessors only read and write the
 * fields. Some facts arrive twice in different forms, such as createDate as a long and
 * strCreateDate as text, or ruleTypeId and ruleType. Nothing here keeps those pairs in step.
 */
package com.elbevio.cloudlearning.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 添加积分接口的返回数据
 */
public class RichScanBean implements Serializable {

    @SerializedName("ruleCondition")
    private String ruleCondition;
    @SerializedName("callFrom")
    private int callFrom;
    @SerializedName("ruleTypeId")
    private int ruleTypeId;
    @SerializedName("type")
    private int type;
    @SerializedName("stuPhone")
    private String stuPhone; // 手机号
    @SerializedName("id")
    private String id;
    @SerializedName("studentId")
    private String studentId; // 学生 Id
    @SerializedName("ruleName")
    private String ruleName;// 规则名称
    @SerializedName("rule")
    private String rule; //规则描述
    /**
     * Neither points nor pointsSum is computed from the other in this class; a reply with points 5
     * and pointsSum 120 keeps both numbers exactly as sent.
     */
    @SerializedName("points")
    private int points; // 增加本次积分数量
    @SerializedName("createDate")
    private long createDate;
    /**
     * stuUid is an int while studentId is a String; both come straight from the reply and nothing
     * here checks that they agree.
     */
    @SerializedName("stuUid")
    private int stuUid;
    @SerializedName("uuId")
    private String uuId;
    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("stuLoginname")
    private String stuLoginname;// 学生登录名
    @SerializedName("insertType")
    private int insertType;
    @SerializedName("strCreateDate")
    private String strCreateDate;
    /**
     * deleted and isActive are ints, so an absent key reads as 0, and a test against 0 cannot tell
     * a missing value from one the server actually sent.
     */
    @SerializedName("deleted")
    private int deleted;// 数据状态
    @SerializedName("isActive")
    private int isActive;
    @SerializedName("typeName")
    private String typeName;
    @SerializedName("ruleType")
    private String ruleType;
    @SerializedName("insertTypeName")
    private String insertTypeName;
    @SerializedName("pointsSum")
    private int pointsSum; // 积分总数
    @SerializedName("stuRealname")
    private String stuRealname; // 真实姓名
    @SerializedName("stuName")
    private String stuName;
    /**
     * A boolean that Gson leaves false when the key is missing; its getter follows the bean
     * convention for booleans and is named isInsert rather than getInsert.
     */
    @SerializedName("insert")
    private boolean insert; // 是否新增

    public String getRuleCondition() {
        return ruleCondition;
    }

    public void setRuleCondition(String ruleCondition) {
        this.ruleCondition = ruleCondition;
    }

    public int getCallFrom() {
        return callFrom;
    }

    public void setCallFrom(int callFrom) {
        this.callFrom = callFrom;
    }

    public int getRuleTypeId() {
        return ruleTypeId;
    }

    public void setRuleTypeId(int ruleTypeId) {
        this.ruleTypeId = ruleTypeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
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

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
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

    public int getInsertType() {
        return insertType;
    }

    public void setInsertType(int insertType) {
        this.insertType = insertType;
    }

    public String getStrCreateDate() {
        return strCreateDate;
    }

    public void setStrCreateDate(String strCreateDate) {
        this.strCreateDate = strCreateDate;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getInsertTypeName() {
        return insertTypeName;
    }

    public void setInsertTypeName(String insertTypeName) {
        this.insertTypeName = insertTypeName;
    }

    public int getPointsSum() {
        return pointsSum;
    }

    public void setPointsSum(int pointsSum) {
        this.pointsSum = pointsSum;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public boolean isInsert() {
        return insert;
    }

    public void setInsert(boolean insert) {
        this.insert = insert;
    }

    /**
     * This accessor sits after the others even though its field is declared earlier; the order has
     * no effect on Gson, which matches JSON keys to fields, not to methods.
     */
    public String getStuRealname() {
        return stuRealname;
    }

    public void setStuRealname(String stuRealname) {
        this.stuRealname = stuRealname;
    }
}
