/*
 * Holds one question record as parsed from JSON with Gson. Each annotated field is bound to the
 * key named in its @SerializedName, and a nested list holds sub-question records of a similar
 * shape. Besides plain getters and setters, three predicates sort the record by its numeric
 * qstType, so callers can branch on it without repeating the codes. The class is declared
 * Serializable, so every non-transient field it holds, nested beans and lists included, must also
 * be serializable for Java serialization of an instance to succeed. No method does more than read
 * or set its own field, and no call order is required.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The annotations fix each JSON key, so renaming a Java field does not change the key it reads.
 * gameQesutionList is the only field whose key differs from its own name.
 */
public class LevelQuestionsBean implements Serializable{

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("classLevelId")
    private String classLevelId;
    /**
     * Primitive fields such as this int stay 0 when the key is missing from the JSON, so a 0
     * cannot be told apart from an absent value.
     */
    @SerializedName("num")
    private int num;
    /**
     * version is a String here, but GameQesutionBean.version is an int, so copying a version
     * between the two types needs an explicit conversion.
     */
    @SerializedName("version")
    private String version;
    /**
     * createTime and updateTime are longs, so values beyond the int range fit. Neither is checked
     * or converted anywhere in this class.
     */
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("score")
    private int score;
    /**
     * fixScore and score are independent ints. No method here derives one from the other or keeps
     * them in step.
     */
    @SerializedName("fixScore")
    private int fixScore;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("courseLevelId")
    private String courseLevelId;
    @SerializedName("limitTime")
    private int limitTime;
    @SerializedName("gradeId")
    private String gradeId;
    @SerializedName("updateTime")
    private long updateTime;
    @SerializedName("originId")
    private String originId;
    @SerializedName("fileUrl")
    private String fileUrl;
    /**
     * qstType is the only input to isSubjective, isOral and isInteractive. When the key is absent
     * it stays 0, and all three predicates then return false.
     */
    @SerializedName("qstType")
    private int qstType;
    @SerializedName("qstDifct")
    private int qstDifct;
    @SerializedName("collId")
    private String collId;
    /**
     * isDelete is kept as an int rather than a boolean, so its getter is getIsDelete and callers
     * compare numbers. No value is interpreted in this class.
     */
    @SerializedName("isDelete")
    private int isDelete;
    @SerializedName("libraryId")
    private String libraryId;
    @SerializedName("secondKwlgId")
    private String secondKwlgId;
    @SerializedName("thirdKwlgId")
    private String thirdKwlgId;
    @SerializedName("moduleId")
    private String moduleId;
    @SerializedName("environment")
    private int environment;
    @SerializedName("tikuPaperId")
    private String tikuPaperId;
    @SerializedName("zipVersion")
    private String zipVersion;
    @SerializedName("zipUrl")
    private String zipUrl;
    /**
     * Gson fills this list only from the JSON key "gameQuestioList". A payload that spells the key
     * like the field, "gameQesutionList", leaves it null. The list is also null when the key is
     * absent, so callers must null-check before iterating.
     */
    @SerializedName("gameQuestioList")
    private List<GameQesutionBean> gameQesutionList;
    @SerializedName("vedioUrl")
    private String vedioUrl;
    /**
     * answerQuestionStr and answerQuestionJson are separate fields. Setting one never updates the
     * other, so code that needs them to agree must set both.
     */
    @SerializedName("answerQuestionStr")
    private String answerQuestionStr;
    @SerializedName("answerQuestionJson")
    private AnswerQuestionJson answerQuestionJson;
    @SerializedName("qstBookType")
    private int qstBookType;
    @SerializedName("qstErrAwsId")
    private String qstErrAwsId;
    @SerializedName("qstSecondKwlgName")
    private String qstSecondKwlgName;
    /**
     * The boolean named isFeedBack gets the accessor pair isFeedBack() and setFeedBack(). Gson
     * still binds it to the key "isFeedBack" through the annotation.
     */
    @SerializedName("isFeedBack")
    private boolean isFeedBack;

    /**
     * Gson can build instances through this no-argument constructor. Fields keep their Java
     * defaults (null, 0, false) until populated.
     */
    public LevelQuestionsBean() {
    }

    private String nativeSDKUrl;

    public String getNativeSDKUrl() {
        return nativeSDKUrl;
    }

    public void setNativeSDKUrl(String nativeSDKUrl) {
        this.nativeSDKUrl = nativeSDKUrl;
    }

    /**
     * 是否是主观题
     */
    public boolean isSubjective (){
        // True for exactly two codes. For example, qstType 61 returns true and qstType 60 returns
        // false.
        return (qstType==8||qstType==61);
    }
    /**
     * 是否是口语题
     */
    public boolean isOral (){
        // True only for code 80, so a qstType of 81 or 0 returns false.
        return qstType==80;
    }
    /**
     * True only for qstType 75. The codes tested by the three predicates (8, 61, 80 and 75) do not
     * overlap, so at most one predicate is true for any record.
     */
    public boolean isInteractive(){
        return qstType==75;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassLevelId() {
        return classLevelId;
    }

    public void setClassLevelId(String classLevelId) {
        this.classLevelId = classLevelId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getFixScore() {
        return fixScore;
    }

    public void setFixScore(int fixScore) {
        this.fixScore = fixScore;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCourseLevelId() {
        return courseLevelId;
    }

    public void setCourseLevelId(String courseLevelId) {
        this.courseLevelId = courseLevelId;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getQstType() {
        return qstType;
    }

    public void setQstType(int qstType) {
        this.qstType = qstType;
    }

    public int getQstDifct() {
        return qstDifct;
    }

    public void setQstDifct(int qstDifct) {
        this.qstDifct = qstDifct;
    }

    public String getCollId() {
        return collId;
    }

    public void setCollId(String collId) {
        this.collId = collId;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getSecondKwlgId() {
        return secondKwlgId;
    }

    public void setSecondKwlgId(String secondKwlgId) {
        this.secondKwlgId = secondKwlgId;
    }

    public String getThirdKwlgId() {
        return thirdKwlgId;
    }

    public void setThirdKwlgId(String thirdKwlgId) {
        this.thirdKwlgId = thirdKwlgId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public String getTikuPaperId() {
        return tikuPaperId;
    }

    public void setTikuPaperId(String tikuPaperId) {
        this.tikuPaperId = tikuPaperId;
    }

    public String getZipVersion() {
        return zipVersion;
    }

    public void setZipVersion(String zipVersion) {
        this.zipVersion = zipVersion;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this bean.
     */
    public List<GameQesutionBean> getGameQesutionList() {
        return gameQesutionList;
    }

    public void setGameQesutionList(List<GameQesutionBean> gameQesutionList) {
        this.gameQesutionList = gameQesutionList;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public String getAnswerQuestionStr() {
        return answerQuestionStr;
    }

    public void setAnswerQuestionStr(String answerQuestionStr) {
        this.answerQuestionStr = answerQuestionStr;
    }

    /**
     * Hands back the held reference, so changes to the returned object are visible through this
     * bean.
     */
    public AnswerQuestionJson getAnswerQuestionJson() {
        return answerQuestionJson;
    }

    public void setAnswerQuestionJson(AnswerQuestionJson answerQuestionJson) {
        this.answerQuestionJson = answerQuestionJson;
    }

    public int getQstBookType() {
        return qstBookType;
    }

    public void setQstBookType(int qstBookType) {
        this.qstBookType = qstBookType;
    }

    public String getQstErrAwsId() {
        return qstErrAwsId;
    }

    public void setQstErrAwsId(String qstErrAwsId) {
        this.qstErrAwsId = qstErrAwsId;
    }

    public String getQstSecondKwlgName() {
        return qstSecondKwlgName;
    }

    public void setQstSecondKwlgName(String qstSecondKwlgName) {
        this.qstSecondKwlgName = qstSecondKwlgName;
    }

    public boolean isFeedBack() {
        return isFeedBack;
    }

    /**
     * Assigns straight to the isFeedBack field. The parameter name differs from the field, so no
     * this. qualifier is needed.
     */
    public void setFeedBack(boolean feedBack) {
        isFeedBack = feedBack;
    }

    /**
     * A sub-question record with a subset of the outer fields plus levelQuestionId. It has no type
     * predicates, so classifying one means comparing getQstType() against the same codes the outer
     * class uses.
     */
    public static class GameQesutionBean implements Serializable{

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        /**
         * Only the nested record has this field. Nothing in this class checks it against the outer
         * record's id.
         */
        @SerializedName("levelQuestionId")
        private String levelQuestionId;
        @SerializedName("courseLevelId")
        private String courseLevelId;
        @SerializedName("fixScore")
        private int fixScore;
        @SerializedName("score")
        private int score;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("num")
        private int num;
        /**
         * An int here, unlike the outer String version. A JSON value that cannot be read as a
         * number cannot fill this field.
         */
        @SerializedName("version")
        private int version;
        @SerializedName("cityCode")
        private String cityCode;
        @SerializedName("limitTime")
        private int limitTime;
        @SerializedName("gradeId")
        private String gradeId;
        @SerializedName("originId")
        private String originId;
        @SerializedName("qstDifct")
        private int qstDifct;
        @SerializedName("qstType")
        private int qstType;
        @SerializedName("secondKwlgId")
        private String secondKwlgId;
        @SerializedName("thirdKwlgId")
        private String thirdKwlgId;
        /**
         * Also an int flag, defaulting to 0 when absent, the same as the outer isDelete.
         */
        @SerializedName("isDelete")
        private int isDelete;
        @SerializedName("classLevelId")
        private String classLevelId;
        @SerializedName("libraryId")
        private String libraryId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCourseLevelId() {
            return courseLevelId;
        }

        public void setCourseLevelId(String courseLevelId) {
            this.courseLevelId = courseLevelId;
        }

        public String getLevelQuestionId() {
            return levelQuestionId;
        }

        public void setLevelQuestionId(String levelQuestionId) {
            this.levelQuestionId = levelQuestionId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getFixScore() {
            return fixScore;
        }

        public void setFixScore(int fixScore) {
            this.fixScore = fixScore;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(int limitTime) {
            this.limitTime = limitTime;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getOriginId() {
            return originId;
        }

        public void setOriginId(String originId) {
            this.originId = originId;
        }

        /**
         * Returns the raw code unchanged. The nested class offers no isSubjective, isOral or
         * isInteractive.
         */
        public int getQstType() {
            return qstType;
        }

        public void setQstType(int qstType) {
            this.qstType = qstType;
        }

        public int getQstDifct() {
            return qstDifct;
        }

        public void setQstDifct(int qstDifct) {
            this.qstDifct = qstDifct;
        }

        public String getSecondKwlgId() {
            return secondKwlgId;
        }

        public void setSecondKwlgId(String secondKwlgId) {
            this.secondKwlgId = secondKwlgId;
        }

        public String getThirdKwlgId() {
            return thirdKwlgId;
        }

        public void setThirdKwlgId(String thirdKwlgId) {
            this.thirdKwlgId = thirdKwlgId;
        }

        public String getClassLevelId() {
            return classLevelId;
        }

        public void setClassLevelId(String classLevelId) {
            this.classLevelId = classLevelId;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public String getLibraryId() {
            return libraryId;
        }

        public void setLibraryId(String libraryId) {
            this.libraryId = libraryId;
        }
    }
}
