/*
 * Holds one question's data as private fields with paired getters and setters, and has no logic
 * beyond storing and returning values. Several members that carry list-like or structured data,
 * such as answerOptionList, pushQueList and childList, are kept as raw Strings and never parsed
 * here. examOptionList, by contrast, is a typed three-level tree built from the nested static
 * classes. Unlike the other beans in this package, this class does not implement Serializable. The
 * int flags default to 0, so an unset flag reads the same as an explicit 0.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.util.List;

public class Question {

    /**
     * 填空题 有用
     */
    private String blankAnswer;
    /**
     * Top tier of a three-level option tree. Each ExamOptionListBean holds ChildListBeanX nodes,
     * and each of those holds ChildListBean leaves whose own childList is an untyped Object.
     */
    private List<ExamOptionListBean> examOptionList;
    /**
     * A list of lists of strings. This class sets no rule on the length of either level, and the
     * field is null until set.
     */
    private List<List<String>> normalAnswer;
    /**
     * Primitive int fields such as this one default to 0 when never assigned.
     */
    private int            difficulty;
    private String  eleId;
    private String  videoUrl;
    private int keyboardType; //类型IN
    private int isPush; //是否被推送IN
    private String answerOptionList;//选择题选项
    private int isDecidable;//是否判断题IN
    private String queId; //题ID
    private String queDesc; //题序
    private String subjectId; //科目ID
    private int score; //分值IN
    private String parasiticQue;//寄生题
    private String gradeGroupName; //年级分组
    private String gradeGroupId; //年级分组
    private String queSource; //来源
    private String blankInteraction;//互动信息
    private String subjectName; //科目
    private String content; //内容
    private int isCloze; //完形IN
    private String pushQueList;//推题列表
    private int isCorrected; //是否被批改IN
    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String modifyDate;//修改日期
    private String paperId; //题号id
    private int isAddition; //加分IN
    private String jsonSign; //json标记
    private String logicQuesTypeName; //逻辑题型名称
    private String logicQuesTypeId;//逻辑题型ID
    private String writtenQuesTypeId;//手写题型
    /**
     * A raw String, unlike the typed childList lists in the nested option classes.
     */
    private String childList;
    /**
     * Because the field defaults to 0, a value of 0 means the index was never set.
     */
    private int queIndex;//当前题目的位置，从1开始
    private String videoId;//视频ID
    /**
     * An object that never has this flag set reads 0 and so counts as not entering.
     */
    private int isIntoAnswerTool;//判断是否唤起答题板（1，进入，0，不进入）
    private int isPhoto;//是否拍照IN
    private String writtenQuesTypeName;//手写题型名

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public String getEleId() {
        return eleId;
    }

    public void setEleId(String eleId) {
        this.eleId = eleId;
    }

    public int getIsIntoAnswerTool() {
        return isIntoAnswerTool;
    }

    public void setIsIntoAnswerTool(int isIntoAnswerTool) {
        this.isIntoAnswerTool = isIntoAnswerTool;
    }

    public int getQueIndex() {
        return queIndex;
    }

    public void setQueIndex(int queIndex) {
        this.queIndex = queIndex;
    }

    public int getIsCloze() {
        return isCloze;
    }

    public void setIsCloze(int isCloze) {
        this.isCloze = isCloze;
    }

    public String getLogicQuesTypeName() {
        return logicQuesTypeName;
    }

    public void setLogicQuesTypeName(String logicQuesTypeName) {
        this.logicQuesTypeName = logicQuesTypeName;
    }

    public int getIsAddition() {
        return isAddition;
    }

    public void setIsAddition(int isAddition) {
        this.isAddition = isAddition;
    }

    public String getGradeGroupName() {
        return gradeGroupName;
    }

    public void setGradeGroupName(String gradeGroupName) {
        this.gradeGroupName = gradeGroupName;
    }


    /**
     * The score is an int here, while CommitAnswerParamsModule keeps its score as a String, so
     * moving a value between them needs a conversion.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getWrittenQuesTypeId() {
        return writtenQuesTypeId;
    }

    public void setWrittenQuesTypeId(String writtenQuesTypeId) {
        this.writtenQuesTypeId = writtenQuesTypeId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getChildList() {
        return childList;
    }

    public void setChildList(String childList) {
        this.childList = childList;
    }

    public String getPushQueList() {
        return pushQueList;
    }

    public void setPushQueList(String pushQueList) {
        this.pushQueList = pushQueList;
    }

    public String getWrittenQuesTypeName() {
        return writtenQuesTypeName;
    }

    public void setWrittenQuesTypeName(String writtenQuesTypeName) {
        this.writtenQuesTypeName = writtenQuesTypeName;
    }

    public String getParasiticQue() {
        return parasiticQue;
    }

    public void setParasiticQue(String parasiticQue) {
        this.parasiticQue = parasiticQue;
    }


    public String getQueDesc() {
        return queDesc;
    }

    public void setQueDesc(String queDesc) {
        this.queDesc = queDesc;
    }

    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getQueSource() {
        return queSource;
    }

    public void setQueSource(String queSource) {
        this.queSource = queSource;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the raw stored text; parsing it into options is left to the caller.
     */
    public String getAnswerOptionList() {
        return answerOptionList;
    }

    public void setAnswerOptionList(String answerOptionList) {
        this.answerOptionList = answerOptionList;
    }
    public String getJsonSign() {
        return jsonSign;
    }

    public void setJsonSign(String jsonSign) {
        this.jsonSign = jsonSign;
    }

    public String getBlankInteraction() {
        return blankInteraction;
    }

    public void setBlankInteraction(String blankInteraction) {
        this.blankInteraction = blankInteraction;
    }

    public String getLogicQuesTypeId() {
        return logicQuesTypeId;
    }

    public void setLogicQuesTypeId(String logicQuesTypeId) {
        this.logicQuesTypeId = logicQuesTypeId;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public int getIsCorrected() {
        return isCorrected;
    }

    public void setIsCorrected(int isCorrected) {
        this.isCorrected = isCorrected;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }




    /**
     * Returns the fill-in answer text exactly as stored; this class neither trims nor validates
     * it.
     */
    public String getBlankAnswer() {
        return blankAnswer;
    }

    public void setBlankAnswer(String blankAnswer) {
        this.blankAnswer = blankAnswer;
    }

    public int getIsPhoto() {
        return isPhoto;
    }

    public void setIsPhoto(int isPhoto) {
        this.isPhoto = isPhoto;
    }

    public String getGradeGroupId() {
        return gradeGroupId;
    }

    public void setGradeGroupId(String gradeGroupId) {
        this.gradeGroupId = gradeGroupId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getIsDecidable() {
        return isDecidable;
    }

    public void setIsDecidable(int isDecidable) {
        this.isDecidable = isDecidable;
    }

    public int getKeyboardType() {
        return keyboardType;
    }

    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list alter
     * this Question.
     */
    public List<ExamOptionListBean> getExamOptionList() {
        return examOptionList;
    }

    /**
     * Keeps the passed reference without copying. Later changes the caller makes to that list show
     * through this object, and a null argument is accepted.
     */
    public void setExamOptionList(List<ExamOptionListBean> examOptionList) {
        this.examOptionList = examOptionList;
    }

    public List<List<String>> getNormalAnswer() {
        return normalAnswer;
    }

    /**
     * Follows the same reference rule as setExamOptionList, and a null argument simply clears the
     * answer.
     */
    public void setNormalAnswer(List<List<String>> normalAnswer) {
        this.normalAnswer = normalAnswer;
    }

    /**
     * A static nested class, so instances can be created without a Question. It forms the first
     * tier of the option tree, naming one option by id and name and holding that option's
     * children.
     */
    public static class ExamOptionListBean {


        /**
         * id :
         * name : 语文原文A
         * childList : [{"id":"","name":"语文原文B1","childList":[{"id":"","name":"语文原文C1","childList":null},{"id":"","name":"语文原文C2","childList":null}]},{"id":"","name":"语文原文B2","childList":[{"id":"","name":"语文原文C1","childList":null},{"id":"","name":"语文原文C3","childList":null}]},{"id":"","name":"语文原文B3","childList":[{"id":"","name":"语文原文C1","childList":null},{"id":"","name":"语文原文C2","childList":null}]},{"id":"","name":"语文原文B4","childList":[{"id":"","name":"语文原文C1","childList":null},{"id":"","name":"语文原文C2","childList":null},{"id":"","name":"语文原文C3","childList":null}]}]
         */

        private String id;
        private String name;
        /**
         * A typed list of second-tier nodes. It may be null or empty, and nothing here enforces a
         * depth or a count.
         */
        private List<ChildListBeanX> childList;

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

        /**
         * Returns the stored ChildListBeanX list, which is null if no children were set.
         */
        public List<ChildListBeanX> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBeanX> childList) {
            this.childList = childList;
        }

        /**
         * Second tier of the option tree. It has the same id, name and childList shape as its
         * parent tier, but its list is typed to the leaf class.
         */
        public static class ChildListBeanX {
            /**
             * id :
             * name : 语文原文B1
             * childList : [{"id":"","name":"语文原文C1","childList":null},{"id":"","name":"语文原文C2","childList":null}]
             */

            private String id;
            private String name;
            private List<ChildListBean> childList;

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

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public void setChildList(List<ChildListBean> childList) {
                this.childList = childList;
            }

            /**
             * Leaf tier of the tree. Its childList is held only as an Object, so any nested
             * content arrives untyped.
             */
            public static class ChildListBean {
                /**
                 * id :
                 * name : 语文原文C1
                 * childList : null
                 */

                private String id;
                private String name;
                private Object childList;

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

                /**
                 * Returns the Object as stored, so callers must check its runtime type before
                 * casting or using it.
                 */
                public Object getChildList() {
                    return childList;
                }

                public void setChildList(Object childList) {
                    this.childList = childList;
                }
            }
        }
    }
}
