/*
 * Holds one exam question together with the student's answer record, filled from JSON by Gson
 * using the key named in each @SerializedName. The outer object nests an AnswerBean, which nests a
 * LevelTypeBean, beside a QuestionBean; Gson builds the whole tree in one pass and callers reach
 * the parts through getters. No method computes or validates anything: every getter returns the
 * stored value or reference and every setter overwrites it. Ranges, and agreement between answer
 * and question, are therefore not enforced here. Every type in the tree implements Serializable,
 * so the tree can also go through Java object serialization.
 */
package com.elbevio.cloudlearning.selectclass.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from each class's structure. Adding,
 * removing or retyping a field of a class changes that class's value, and instances serialized
 * before the change then fail to read back with InvalidClassException.
 */
public class ExamQuestionBean implements Serializable{

    /**
     * Null when the JSON has no answer key or holds null there, so callers must check it before
     * reading any answer field.
     */
    @SerializedName("answer")
    private AnswerBean answer;
    /**
     * Same null rule as answer. The question and answer halves are parsed separately, and nothing
     * here checks that answer.questionId matches question.id.
     */
    @SerializedName("question")
    private QuestionBean question;
    /**
     * The key is isFixUp with a capital U, while AnswerBean reads isFixup. Gson matches keys
     * case-sensitively, so these are two separate values, and editing either annotation changes
     * which JSON property fills the field. A missing key leaves 0.
     */
    @SerializedName("isFixUp")
    private int isFixUp;

    public AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public int getIsFixUp() {
        return isFixUp;
    }

    public void setIsFixUp(int isFixUp) {
        this.isFixUp = isFixUp;
    }

    /**
     * One answer record: ids tying it to student, course, level and question, timing and score
     * values, and classroom context strings. TestStatusBean.CompletedBean.AnswerBean maps the same
     * keys but is a separate type, so one cannot be assigned to the other, and a key added here is
     * not read there.
     */
    public static class AnswerBean implements Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("studentId")
        private String studentId;
        @SerializedName("courseId")
        private String courseId;
        @SerializedName("courseLevelId")
        private String courseLevelId;
        @SerializedName("courseLevelTypeId")
        private String courseLevelTypeId;
        /**
         * Nested object that Gson fills through LevelTypeBean below; it stays null when the key is
         * absent or null.
         */
        @SerializedName("levelType")
        private LevelTypeBean levelType;
        @SerializedName("questionId")
        private String questionId;
        /**
         * Held as a String although QuestionBean.num is an int. Gson reads a JSON number into a
         * String field as its literal text, so 3 arrives as "3" and 3.0 as "3.0", and comparing
         * with num needs parsing first.
         */
        @SerializedName("questionNum")
        private String questionNum;
        @SerializedName("levelQuestionId")
        private String levelQuestionId;
        /**
         * Stored as a long, so values past the int range fit. Gson fails the whole parse with a
         * JsonSyntaxException if the JSON number has a fractional part or exceeds the long range.
         */
        @SerializedName("startTime")
        private long startTime;
        /**
         * An int: a JSON number outside the int range or with a fraction aborts the parse. A
         * missing key leaves 0, the same as an explicit 0.
         */
        @SerializedName("elapsedTime")
        private int elapsedTime;
        /**
         * Raw status code with no constants or checks here; whatever integer Gson reads is stored
         * as is.
         */
        @SerializedName("answerStatus")
        private int answerStatus;
        /**
         * Free text as sent; null when the key is missing, unlike the int fields, which fall back
         * to 0.
         */
        @SerializedName("answerContent")
        private String answerContent;
        /**
         * Stored independently of QuestionBean.score and fixScore; nothing here caps it at either
         * or recomputes it.
         */
        @SerializedName("score")
        private int score;
        @SerializedName("cityCode")
        private String cityCode;
        @SerializedName("year")
        private String year;
        @SerializedName("termId")
        private String termId;
        @SerializedName("gradeId")
        private String gradeId;
        @SerializedName("subjectId")
        private String subjectId;
        @SerializedName("classLevelId")
        private String classLevelId;
        @SerializedName("classId")
        private String classId;
        @SerializedName("curriculumId")
        private String curriculumId;
        /**
         * Integer flag, not boolean: a JSON true or false in this key makes Gson throw instead of
         * converting, while 0 and 1 read normally.
         */
        @SerializedName("isDeleted")
        private int isDeleted;
        /**
         * Lowercase u, unlike the outer isFixUp key, so the two fields are filled from different
         * JSON properties.
         */
        @SerializedName("isFixup")
        private int isFixup;
        @SerializedName("knowledgeId")
        private String knowledgeId;
        /**
         * Same long handling as startTime. createTime and modifyTime are separate values with no
         * ordering enforced between them.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("tutorAudioTime")
        private int tutorAudioTime;
        @SerializedName("questionTypeStatus")
        private int questionTypeStatus;
        @SerializedName("modifyTime")
        private long modifyTime;
        @SerializedName("imgSourceStatus")
        private int imgSourceStatus;
        /**
         * A separate key from knowledgeId; the two strings are stored independently and nothing
         * here links or orders them.
         */
        @SerializedName("knowledgeId2")
        private String knowledgeId2;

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

        public String getCourseLevelTypeId() {
            return courseLevelTypeId;
        }

        public void setCourseLevelTypeId(String courseLevelTypeId) {
            this.courseLevelTypeId = courseLevelTypeId;
        }

        public LevelTypeBean getLevelType() {
            return levelType;
        }

        public void setLevelType(LevelTypeBean levelType) {
            this.levelType = levelType;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(String questionNum) {
            this.questionNum = questionNum;
        }

        public String getLevelQuestionId() {
            return levelQuestionId;
        }

        public void setLevelQuestionId(String levelQuestionId) {
            this.levelQuestionId = levelQuestionId;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getElapsedTime() {
            return elapsedTime;
        }

        public void setElapsedTime(int elapsedTime) {
            this.elapsedTime = elapsedTime;
        }

        public int getAnswerStatus() {
            return answerStatus;
        }

        public void setAnswerStatus(int answerStatus) {
            this.answerStatus = answerStatus;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getClassLevelId() {
            return classLevelId;
        }

        public void setClassLevelId(String classLevelId) {
            this.classLevelId = classLevelId;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public void setCurriculumId(String curriculumId) {
            this.curriculumId = curriculumId;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public int getIsFixup() {
            return isFixup;
        }

        public void setIsFixup(int isFixup) {
            this.isFixup = isFixup;
        }

        public String getKnowledgeId() {
            return knowledgeId;
        }

        public void setKnowledgeId(String knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getTutorAudioTime() {
            return tutorAudioTime;
        }

        public void setTutorAudioTime(int tutorAudioTime) {
            this.tutorAudioTime = tutorAudioTime;
        }

        public int getQuestionTypeStatus() {
            return questionTypeStatus;
        }

        public void setQuestionTypeStatus(int questionTypeStatus) {
            this.questionTypeStatus = questionTypeStatus;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getImgSourceStatus() {
            return imgSourceStatus;
        }

        public void setImgSourceStatus(int imgSourceStatus) {
            this.imgSourceStatus = imgSourceStatus;
        }

        public String getKnowledgeId2() {
            return knowledgeId2;
        }

        public void setKnowledgeId2(String knowledgeId2) {
            this.knowledgeId2 = knowledgeId2;
        }

        public static class LevelTypeBean implements Serializable {

            private String id;
            private String name;
            private String cityCode;
            /**
             * Primitive int, so a missing num reads as 0.
             */
            private int num;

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

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }

    /**
     * Question definition sent beside the answer. It repeats ids that AnswerBean also holds, such
     * as courseLevelId, classLevelId and gradeId, and nothing here checks that the two copies
     * agree.
     */
    public static class QuestionBean implements Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("classLevelId")
        private String classLevelId;
        /**
         * An int here, while AnswerBean.questionNum is a String, so a JSON 3 gives 3 here and "3"
         * there.
         */
        @SerializedName("num")
        private int num;
        /**
         * Primitive int; 0 when the key is missing, so an absent version and version 0 look the
         * same.
         */
        @SerializedName("version")
        private int version;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("score")
        private int score;
        /**
         * Read separately from score; no method here derives one from the other or from the
         * answer's score.
         */
        @SerializedName("fixScore")
        private int fixScore;
        @SerializedName("cityCode")
        private String cityCode;
        @SerializedName("courseLevelId")
        private String courseLevelId;
        /**
         * Primitive int with no unit or range check; a missing key gives 0.
         */
        @SerializedName("limitTime")
        private int limitTime;
        @SerializedName("gradeId")
        private String gradeId;
        @SerializedName("updateTime")
        private long updateTime;
        @SerializedName("originId")
        private String originId;
        /**
         * Stored as the raw string; nothing here parses, resolves or checks it.
         */
        @SerializedName("fileUrl")
        private String fileUrl;
        /**
         * qstType and qstDifct are raw integer codes with no enum or range check; unknown values
         * are kept as read.
         */
        @SerializedName("qstType")
        private int qstType;
        @SerializedName("qstDifct")
        private int qstDifct;
        @SerializedName("collId")
        private String collId;
        /**
         * The key is isDelete, whereas AnswerBean uses isDeleted. The two keys fill different
         * fields, and JSON carrying one name will not fill the other.
         */
        @SerializedName("isDelete")
        private int isDelete;
        @SerializedName("libraryId")
        private String libraryId;
        /**
         * secondKwlgId and thirdKwlgId are plain strings, each null when its key is absent; no
         * link to AnswerBean.knowledgeId is checked here.
         */
        @SerializedName("secondKwlgId")
        private String secondKwlgId;
        @SerializedName("thirdKwlgId")
        private String thirdKwlgId;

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
    }
}
