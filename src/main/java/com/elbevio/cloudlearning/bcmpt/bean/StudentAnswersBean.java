/*
 * Serializable, Gson-mapped record of one student's answer to one question. It flattens into a
 * single object the ids of student, course, level, question, class, grade, subject and term, the
 * answer with its status and score, tutoring media links, timing values and course display names.
 * The only nested type is levelType; every other field is a string or a primitive. Each field's
 * JSON key equals its name through @SerializedName, and the class only stores and returns values,
 * so any consistency between the many ids is left to whoever builds the object.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAnswersBean implements Serializable {

    /**
     * Every id here is a String, so ids that arrive as JSON numbers are still held as text and
     * must be compared with equals, not ==.
     */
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
     * Parsed as a nested LevelTypeBean object from the levelType key. It is null when the key is
     * absent and is separate from the plain courseLevelTypeId string above.
     */
    @SerializedName("levelType")
    private LevelTypeBean levelType;
    @SerializedName("questionId")
    private String questionId;
    /**
     * questionNum is text, not a number, so sorting by it orders lexically: "10" comes before "9".
     */
    @SerializedName("questionNum")
    private String questionNum;
    @SerializedName("levelQuestionId")
    private String levelQuestionId;
    /**
     * startTime is a long but elapsedTime is an int, while answerStartTime and answerElapsedTime
     * below are both long. The two pairs are distinct fields, and neither is computed from the
     * other.
     */
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("elapsedTime")
    private int elapsedTime;
    /**
     * answerStatus and the other int fields default to 0 when missing from the JSON, so a 0 cannot
     * show whether a value was sent.
     */
    @SerializedName("answerStatus")
    private int answerStatus;
    @SerializedName("answerContent")
    private String answerContent;
    /**
     * No range is enforced, so a negative or very large score is stored exactly as given.
     */
    @SerializedName("score")
    private int score;
    @SerializedName("cityCode")
    private String cityCode;
    /**
     * year is held as text rather than a number.
     */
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
     * isDeleted and isFixup are int flags, so the JSON must carry numbers here; Gson rejects true
     * or false for an int field.
     */
    @SerializedName("isDeleted")
    private int isDeleted;
    @SerializedName("isFixup")
    private int isFixup;
    /**
     * knowledgeId and knowledgeId2 are independent strings with no rule linking them.
     */
    @SerializedName("knowledgeId")
    private String knowledgeId;
    @SerializedName("createTime")
    private long createTime;
    /**
     * The tutor fields carry an image link, an audio link with an int length and a text body. Each
     * is set or read on its own, and any of them may be null.
     */
    @SerializedName("tutorImgUrl")
    private String tutorImgUrl;
    @SerializedName("tutorAudioUrl")
    private String tutorAudioUrl;
    @SerializedName("tutorAudioTime")
    private int tutorAudioTime;
    @SerializedName("tutorContent")
    private String tutorContent;
    @SerializedName("answerUrl")
    private String answerUrl;
    /**
     * questionTypeStatus and imgSourceStatus are raw int codes whose values are not checked here.
     */
    @SerializedName("questionTypeStatus")
    private int questionTypeStatus;
    /**
     * modifyTime changes only through its setter or through parsing; nothing here updates it when
     * other fields change.
     */
    @SerializedName("modifyTime")
    private long modifyTime;
    @SerializedName("imgSourceStatus")
    private int imgSourceStatus;
    @SerializedName("knowledgeId2")
    private String knowledgeId2;

    @SerializedName("answerStartTime")
    private long answerStartTime;
    @SerializedName("answerElapsedTime")
    private long answerElapsedTime;

    /**
     * The course fields from subjectName onward are display data kept beside the ids, not looked
     * up from them, so they can disagree with courseId or subjectId.
     */
    @SerializedName("subjectName")
    private String subjectName;
    @SerializedName("courseType")
    private int courseType;
    @SerializedName("courseNum")
    private int courseNum;
    @SerializedName("courseName")
    private String courseName;
    /**
     * cucNum and courseNum are separate ints; neither is derived from the other.
     */
    @SerializedName("cucNum")
    private int cucNum;
    @SerializedName("courseLevelName")
    private String courseLevelName;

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

    /**
     * Returns the int elapsedTime, which is a different field from the long answerElapsedTime read
     * by getAnswerElapsedTime.
     */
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

    public String getTutorImgUrl() {
        return tutorImgUrl;
    }

    public void setTutorImgUrl(String tutorImgUrl) {
        this.tutorImgUrl = tutorImgUrl;
    }

    public String getTutorAudioUrl() {
        return tutorAudioUrl;
    }

    public void setTutorAudioUrl(String tutorAudioUrl) {
        this.tutorAudioUrl = tutorAudioUrl;
    }

    public int getTutorAudioTime() {
        return tutorAudioTime;
    }

    public void setTutorAudioTime(int tutorAudioTime) {
        this.tutorAudioTime = tutorAudioTime;
    }

    public String getTutorContent() {
        return tutorContent;
    }

    public void setTutorContent(String tutorContent) {
        this.tutorContent = tutorContent;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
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

    public long getAnswerStartTime() {
        return answerStartTime;
    }

    public void setAnswerStartTime(long answerStartTime) {
        this.answerStartTime = answerStartTime;
    }

    public long getAnswerElapsedTime() {
        return answerElapsedTime;
    }

    public void setAnswerElapsedTime(long answerElapsedTime) {
        this.answerElapsedTime = answerElapsedTime;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * From here the getters list courseNum before courseType, the reverse of the field order; each
     * still touches only its own field.
     */
    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCucNum() {
        return cucNum;
    }

    public void setCucNum(int cucNum) {
        this.cucNum = cucNum;
    }

    public String getCourseLevelName() {
        return courseLevelName;
    }

    /**
     * Last setter; like the others it stores the value unchanged, with no null or length check.
     */
    public void setCourseLevelName(String courseLevelName) {
        this.courseLevelName = courseLevelName;
    }
}
