/*
 * Shared constants for the exercise map: int codes for level status and level position, score-type
 * and grade-type ints, display strings, and nested groups for level type ids, jump targets and
 * yes/no flags. Level status codes run from 0 to 5, and the level position codes run from 1 to 5
 * with the same numbers, so a raw int alone does not tell which set it belongs to.
 */
package com.elbevio.cloudlearning.exercisemap.bean;

/**
 * 常量
 *
 */
public class ExercisesConstants {

    public final static String MAP_KNOWLEDGE = "map_knowledge";

    //cm关卡状态定义-通过没通过
    public static final int LEVEL_COLSE = 0;// 关闭
    public static final int LEVEL_OPEN_UNDO = 1;// 开放未做
    public static final int LEVEL_UN_FINISH = 2;// 通过部分
    public static final int LEVEL_FINISH_WITH_WRONG = 3;// 有错
    public static final int LEVEL_ALL_RIGHT = 4;// 通过
    public static final int LEVEL_CORRECTING = 5;// 正在批改
    public static final int LEVEL_COUNT_ONE = 1; //第一关
    public static final int LEVEL_COUNT_TWO = 2;//第二关
    public static final int LEVEL_COUNT_THREE = 3;//第三关
    public static final int LEVEL_COUNT_FOUR = 4;//第四关
    public static final int LEVEL_COUNT_FIVE = 5;//第五关
    /**
     * Equal to LEVEL_COUNT_FIVE, so level positions run from 1 through 5 inclusive.
     */
    public static final int LEVEL_COUNT_MAX = 5;//最大关卡数
    public static final String videoTitle = "预习视频";
    public final static String TREASURE_BOX_ALL_PASS = "通过全部关卡就解锁，加油！";
    public final static int SCORE_TYPE_WHEEL_POINTS = 13;
    public final static int SCORE_TYPE_FIX_POINTS = 5;
    public final static int SCORE_TYPE_CARDS_POINTS = 6;
    public final static int MAP_RESTART_ROME_ANSWERPAGE = 6;//答题页面回到地图
    public final static int GRADETYPE_YOUNG_SMALL = 1;
    public final static int GRADETYPE_YOUNG_BIG = 2;

    public static class LevelTypeId {
        /**
         * Level type ids are Strings from "1" to "7", so compare them with equals rather than ==.
         */
        public final static String LEVELTYPE_PREPARE = "1";// 预习
        public final static String LEVELTYPE_BEFORELESSON ="2"; // 课前
        public final static String LEVELTYPE_AFTERLESSON ="3"; // 课后
        public final static String LEVELTYPE_HOMEWORK ="4"; // 作业
        public final static String LEVELTYPE_REVISING ="5"; // 复习
        public final static String LEVELTYPE_TEST ="6"; // 测试
        public final static String LEVELTYPE_EXAM ="7"; // 摸底考试
    }

    public static class LevelJumpToType {
        public final static int COMMON_LEVEL = 1; // 普通关卡
        public final static int GAME_LEVEL = 2; // 游戏关卡
    }

    public static class CommonStatus {
        /**
         * Plain 0/1 ints for flag fields, independent of the level status codes that share these
         * numbers.
         */
        public final static int NO = 0;
        public final static int YES = 1;
    }
}
