/*
 * Describes one level on the exercise map: its ids, level type, video, game flag, status codes,
 * scores and version, plus the nested course order and point rules. The status, score status, game
 * flag and subjective flag have setters so a level can be updated in place after answering. The
 * rest is read-only. AnswerQuestionHelpUtils.curExercisesMapBean holds the level that is open.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

/**
 * 习题地图上的一个关卡
 */
public class ExercisesMapBean implements Serializable {

    private String id;
    private String classLevelId;
    private int num;
    /**
     * 1 预习 2 课前 3 课后 4 作业 5 回顾
     */
    private String levelTypeId;
    private String videoUrl;
    private String videoId;
    private int isGame;
    /**
     * 0 关闭 1 开放未做 2 通过部分 3 有错 4 通过 5 正在批改
     */
    private int levelStatus;
    /**
     * 0: the points of a passed level are not taken yet.
     */
    private int scoreStatus;
    private int isSubjective;
    private int passScore;
    private int stableScore;
    private int version;
    /**
     * A flag read from the data, not worked out from dates here.
     */
    private boolean before2018SpringMath;
    private boolean showBookMark;
    private Course course;
    private PointTypeId pointTypeId;

    public String getId() {
        return id;
    }

    public String getClassLevelId() {
        return classLevelId;
    }

    public int getNum() {
        return num;
    }

    public String getLevelTypeId() {
        return levelTypeId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getIsGame() {
        return isGame;
    }

    public void setIsGame(int isGame) {
        this.isGame = isGame;
    }

    public int getLevelStatus() {
        return levelStatus;
    }

    public void setLevelStatus(int levelStatus) {
        this.levelStatus = levelStatus;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(int scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public void setIsSubjective(int isSubjective) {
        this.isSubjective = isSubjective;
    }

    public int getPassScore() {
        return passScore;
    }

    public int getStableScore() {
        return stableScore;
    }

    public int getVersion() {
        return version;
    }

    public boolean isBefore2018SpringMath() {
        return before2018SpringMath;
    }

    public boolean isShowBookMark() {
        return showBookMark;
    }

    public Course getCourse() {
        return course;
    }

    public PointTypeId getPointTypeId() {
        return pointTypeId;
    }

    /**
     * 关卡所属的课程
     */
    public static class Course implements Serializable {
        /**
         * The course order is the only course field this level carries.
         */
        private int order;

        public int getOrder() {
            return order;
        }
    }

    /**
     * 领取积分的规则：固定积分，或翻牌积分
     */
    public static class PointTypeId implements Serializable {
        /**
         * Integer ids for the fixed-points rule and the card-flip rule; their values are not
         * interpreted here.
         */
        private int fixedScoreTypeId;
        private int cardScoreTypeId;

        public int getFixedScoreTypeId() {
            return fixedScoreTypeId;
        }

        public int getCardScoreTypeId() {
            return cardScoreTypeId;
        }
    }
}
