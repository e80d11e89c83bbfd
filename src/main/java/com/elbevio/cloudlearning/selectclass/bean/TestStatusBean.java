/*
 * Carries one level's status as Gson reads it from JSON: identifiers, order, version, score, time
 * budget and text, plus a list of analysis entries and a list of completed answers. Each
 * CompletedBean in completed pairs an answer record (AnswerBean with its LevelTypeBean) with an
 * OthersBean of per-question extras. A caller therefore walks the list and reads both halves of
 * each entry. Accessors only store and return values; nothing here counts, sorts or totals the
 * completed entries, so every value is exactly what the JSON carried.
 */
package com.elbevio.cloudlearning.selectclass.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from each class's structure. Changing
 * the fields of this class or a nested one makes instances of that class serialized earlier fail
 * to read back with InvalidClassException.
 */
public class TestStatusBean implements Serializable{

    @SerializedName("levelId")
    private String levelId;
    @SerializedName("levelTypeId")
    private String levelTypeId;
    /**
     * Primitive int; a missing key reads as 0, the same as a level placed at 0.
     */
    @SerializedName("levelOrder")
    private int levelOrder;
    /**
     * Primitive int; 0 when missing, so an absent version and version 0 cannot be told apart.
     */
    @SerializedName("nowVersion")
    private int nowVersion;
    /**
     * Sent as a single value and never summed from completed: entries scoring 2, 3 and 5 leave it
     * at whatever the JSON carried, which need not be 10.
     */
    @SerializedName("levelScore")
    private int levelScore;
    /**
     * Not derived from completed.size(), so 10 here with 3 entries in completed is kept as is. Any
     * remaining count, such as 10 - 3 = 7, has to be worked out by the caller.
     */
    @SerializedName("nowVersionQuestionNum")
    private int nowVersionQuestionNum;
    /**
     * Primitive int with no unit or range check; a missing key gives 0.
     */
    @SerializedName("levelTotalTime")
    private int levelTotalTime;
    @SerializedName("levelContent")
    private String levelContent;
    @SerializedName("levelName")
    private String levelName;
    /**
     * The element type is unknown, so Gson builds each element in its generic form: JSON objects
     * become maps, arrays become lists and numbers become Double. An element 5 therefore reads as
     * 5.0, and casting an element to a bean type throws ClassCastException.
     */
    @SerializedName("analysisList")
    private List<?> analysisList;
    /**
     * Null when the key is absent. Otherwise Gson fills an ArrayList, and the getter hands back
     * that same list, so a caller adding or removing entries changes this bean.
     */
    @SerializedName("completed")
    private List<CompletedBean> completed;
    /**
     * Declared after the other fields but with its accessors first; field order has no effect on
     * which JSON key fills which field.
     */
    @SerializedName("levelStatus")
    private int levelStatus;

    public int getLevelStatus() {
        return levelStatus;
    }

    public void setLevelStatus(int levelStatus) {
        this.levelStatus = levelStatus;
    }
    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelTypeId() {
        return levelTypeId;
    }

    public void setLevelTypeId(String levelTypeId) {
        this.levelTypeId = levelTypeId;
    }

    public int getLevelOrder() {
        return levelOrder;
    }

    public void setLevelOrder(int levelOrder) {
        this.levelOrder = levelOrder;
    }

    public int getNowVersion() {
        return nowVersion;
    }

    public void setNowVersion(int nowVersion) {
        this.nowVersion = nowVersion;
    }

    public int getLevelScore() {
        return levelScore;
    }

    public void setLevelScore(int levelScore) {
        this.levelScore = levelScore;
    }

    public int getNowVersionQuestionNum() {
        return nowVersionQuestionNum;
    }

    public void setNowVersionQuestionNum(int nowVersionQuestionNum) {
        this.nowVersionQuestionNum = nowVersionQuestionNum;
    }

    public int getLevelTotalTime() {
        return levelTotalTime;
    }

    public void setLevelTotalTime(int levelTotalTime) {
        this.levelTotalTime = levelTotalTime;
    }

    public String getLevelContent() {
        return levelContent;
    }

    public void setLevelContent(String levelContent) {
        this.levelContent = levelContent;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public List<?> getAnalysisList() {
        return analysisList;
    }

    public void setAnalysisList(List<?> analysisList) {
        this.analysisList = analysisList;
    }

    public List<CompletedBean> getCompleted() {
        return completed;
    }

    public void setCompleted(List<CompletedBean> completed) {
        this.completed = completed;
    }

    /**
     * One completed entry. answer and others are filled from separate keys and either can be null
     * independently, so each needs its own check.
     */
    public static class CompletedBean implements Serializable {

        @SerializedName("answer")
        private AnswerBean answer;
        @SerializedName("others")
        private OthersBean others;

        public OthersBean getOthers() {
            return others;
        }

        public void setOthers(OthersBean others) {
            this.others = others;
        }
        public AnswerBean getAnswer() {
            return answer;
        }

        public void setAnswer(AnswerBean answer) {
            this.answer = answer;
        }

        /**
         * Maps the same keys as ExamQuestionBean.AnswerBean but is a distinct type, so moving a
         * value between the two needs field-by-field copying or re-parsing the JSON.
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
             * Null when the key is absent or null; otherwise filled through the annotated
             * LevelTypeBean below.
             */
            @SerializedName("levelType")
            private LevelTypeBean levelType;
            @SerializedName("questionId")
            private String questionId;
            /**
             * A String, so a JSON number 3 arrives as its text "3"; compare it to
             * OthersBean.questionOrder only after parsing.
             */
            @SerializedName("questionNum")
            private String questionNum;
            @SerializedName("levelQuestionId")
            private String levelQuestionId;
            /**
             * Stored as a long; a JSON number with a fractional part or beyond the long range
             * makes Gson fail the whole parse.
             */
            @SerializedName("startTime")
            private long startTime;
            @SerializedName("elapsedTime")
            private int elapsedTime;
            @SerializedName("answerStatus")
            private int answerStatus;
            @SerializedName("answerContent")
            private String answerContent;
            /**
             * Stored as read; no cap against OthersBean.fixScore or levelScore is applied here.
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
             * Integer flag: a JSON true or false here makes Gson throw instead of converting,
             * while 0 and 1 read normally.
             */
            @SerializedName("isDeleted")
            private int isDeleted;
            /**
             * Lowercase u; a JSON key spelled isFixUp, as ExamQuestionBean reads it, would not
             * fill this field.
             */
            @SerializedName("isFixup")
            private int isFixup;
            @SerializedName("knowledgeId")
            private String knowledgeId;
            /**
             * Same long handling as startTime; nothing here orders createTime against modifyTime.
             */
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("tutorAudioTime")
            private int tutorAudioTime;
            @SerializedName("questionTypeStatus")
            private int questionTypeStatus;
            @SerializedName("modifyTime")
            private long modifyTime;
            /**
             * Raw integer code with no constants or range check; a missing key gives 0.
             */
            @SerializedName("imgSourceStatus")
            private int imgSourceStatus;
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
                @SerializedName("id")
                private String id;
                @SerializedName("name")
                private String name;
                @SerializedName("cityCode")
                private String cityCode;
                /**
                 * Primitive int, so a missing num reads as 0.
                 */
                @SerializedName("num")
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
         * Per-entry extras held as three primitive ints. Each missing key reads as 0, and the
         * whole object is null only when the others key itself is absent.
         */
        public static class OthersBean implements Serializable {
            /**
             * Integer, not boolean: a JSON true or false here aborts the parse, while any integer
             * is stored as read.
             */
            @SerializedName("fixedRight")
            private int fixedRight;
            /**
             * Carried per entry only. The completed list keeps the order the JSON gives and
             * nothing here sorts it by this value, so entries with questionOrder 2, 1, 3 stay in
             * that order.
             */
            @SerializedName("questionOrder")
            private int questionOrder;

            /**
             * Same key name as QuestionBean.fixScore in ExamQuestionBean, but an unrelated field;
             * nothing here compares or copies between them.
             */
            @SerializedName("fixScore")
            private int fixScore;


            public int getFixedRight() {
                return fixedRight;
            }

            public void setFixedRight(int fixedRight) {
                this.fixedRight = fixedRight;
            }

            public int getQuestionOrder() {
                return questionOrder;
            }

            public void setQuestionOrder(int questionOrder) {
                this.questionOrder = questionOrder;
            }

            public int getFixScore() {
                return fixScore;
            }

            public void setFixScore(int fixScore) {
                this.fixScore = fixScore;
            }
        }
    }
}
