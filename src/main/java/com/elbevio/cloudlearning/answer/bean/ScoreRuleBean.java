/*
 * Carries a flat set of rule values decoded from one JSON object. Gson fills each field through
 * the key in its @SerializedName annotation, so a field's Java name can change freely but the
 * annotation string must match the incoming key exactly. Those keys mix upper snake case, camel
 * case and forms such as courseLevelScore_min_1. Every value except the chest table is a String,
 * so callers parse numbers themselves and must handle null, which is what a missing key leaves.
 * The nested ChestScore type holds the only typed numbers, and the whole graph implements
 * Serializable so a decoded instance can go through Java serialization.
 */
package com.elbevio.cloudlearning.answer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Gson and other callers get the implicit no-argument one, and
 * every field starts null until the JSON or a setter fills it.
 */
public class ScoreRuleBean implements Serializable {

    /**
     * The two chest level values are stored as raw strings; nothing here parses them or checks how
     * level 1 relates to level 2.
     */
    @SerializedName("chestScoreLevel1")
    private String chestScoreLevel1;

    @SerializedName("chestScoreLevel2")
    private String chestScoreLevel2;

    /**
     * The key is upper snake case while the field is camel case; the annotation, not the field
     * name, decides which JSON entry is read.
     */
    @SerializedName("LIBRARY_READ_SCORE")
    private String libraryReadScore;

    @SerializedName("INTERACTION_PASS")
    private String interactionPass; //课堂互动答题爆发一关加分
    /**
     * INTERACTION_MAX and INTERACTION_FIX share the INTERACTION_ prefix with the key above and are
     * likewise kept unparsed.
     */
    @SerializedName("INTERACTION_MAX")
    private String interactionMax;
    @SerializedName("INTERACTION_FIX")
    private String interactionFix;

    /**
     * The card and wheel keys are separate entries; a missing one leaves only its own field null.
     */
    @SerializedName("INTERACTION_CARD")
    private String interactionCard;
    @SerializedName("INTERACTION_WHEEL")
    private String interactionWheel;

    /**
     * Unlike the other settings this key holds a JSON array of objects, and each element becomes a
     * ChestScore in array order. A missing key leaves the list null rather than empty, so callers
     * must check before iterating.
     */
    @SerializedName("classChestScore")
    private List<ChestScore> classChestScore;


    /**
     * Each LOW key in the PASS_LEVEL_ groups pairs with a HIGH key under the same prefix, but this
     * class never checks that a pair is complete or that low is below high.
     */
    @SerializedName("PASS_LEVEL_PRECLASS_LOW")
    private String passLevelPreClassLow;

    @SerializedName("PASS_LEVEL_PRECLASS_HIGH")
    private String passLevelPreClassHigh;

    /**
     * This field spells Aftclass while its HIGH partner spells AftClass, and each getter follows
     * its own field, so callers need exactly getPassLevelAftclassLow and getPassLevelAftClassHigh.
     */
    @SerializedName("PASS_LEVEL_AFTCLASS_LOW")
    private String passLevelAftclassLow;

    //Preview
    @SerializedName("PASS_LEVEL_PREVIEW_LOW")
    private String passLevelPreviewLow;
    @SerializedName("PASS_LEVEL_PREVIEW_HIGH")
    private String passLevelPreviewHigh;

    //review
    @SerializedName("PASS_LEVEL_REVIEW_LOW")
    private String passLevelReviewLow;
    @SerializedName("PASS_LEVEL_REVIEW_HIGH")
    private String passLevelReviewHigh;
    @SerializedName("PASS_LEVEL_AFTCLASS_HIGH")
    private String passLevelAftClassHigh;

    //get stars
    @SerializedName("PASS_LEVEL_HOMEWORK_LOW")
    private String passLevelHomeworkLow;

    /**
     * The homework pair is read like the other LOW and HIGH pairs: two independent strings with no
     * ordering enforced.
     */
    @SerializedName("PASS_LEVEL_HOMEWORK_HIGH")
    private String passLevelHomeworkHigh;

    /**
     * PASS_SUPER_STU_TASK and PASS_GAME stand alone and have no LOW or HIGH partner.
     */
    @SerializedName("PASS_SUPER_STU_TASK")
    private String passSuperStuTask;

    @SerializedName("PASS_GAME")
    private String passGame;

    //course star
    @SerializedName("courseLevelScore_min_1")
    private String courseLevelScoreMin1;

    /**
     * The min and max keys come in five numbered pairs, suffixes 1 to 5. There is no indexed
     * lookup, so a caller wanting pair 3 must call getCourseLevelScoreMin3 and
     * getCourseLevelScoreMax3 itself.
     */
    @SerializedName("courseLevelScore_min_2")
    private String courseLevelScoreMin2;

    @SerializedName("courseLevelScore_min_3")
    private String courseLevelScoreMin3;

    @SerializedName("courseLevelScore_min_4")
    private String courseLevelScoreMin4;

    @SerializedName("courseLevelScore_min_5")
    private String courseLevelScoreMin5;

    @SerializedName("courseLevelScore_max_1")
    private String courseLevelScoreMax1;

    @SerializedName("courseLevelScore_max_2")
    private String courseLevelScoreMax2;

    //course star
    @SerializedName("courseLevelScore_max_3")
    private String courseLevelScoreMax3;

    @SerializedName("courseLevelScore_max_4")
    private String courseLevelScoreMax4;

    @SerializedName("courseLevelScore_max_5")
    private String courseLevelScoreMax5;

    /**
     * This key is camel case like the chest keys, so it is matched case-sensitively as
     * plannerExercise.
     */
    @SerializedName("plannerExercise")
    private String plannerExercise;

    //变革听说金星
    @SerializedName("LJLListening")
    private String lJLListening;

    /**
     * Every accessor is a plain read or write with no conversion, copying or validation, so a
     * setter can store null or a non-numeric string that a later parse will reject.
     */
    public String getPassLevelReviewLow() {
        return passLevelReviewLow;
    }

    public void setPassLevelReviewLow(String passLevelReviewLow) {
        this.passLevelReviewLow = passLevelReviewLow;
    }

    public String getCourseLevelScoreMin3() {
        return courseLevelScoreMin3;
    }

    public void setCourseLevelScoreMin3(String courseLevelScoreMin3) {
        this.courseLevelScoreMin3 = courseLevelScoreMin3;
    }

    /**
     * The accessor names keep the field's lowercase first letter after get and set, so callers and
     * any bean tooling must use getlJLListening and setlJLListening exactly.
     */
    public String getlJLListening() {
        return lJLListening;
    }

    public void setlJLListening(String lJLListening) {
        this.lJLListening = lJLListening;
    }

    public String getCourseLevelScoreMin4() {
        return courseLevelScoreMin4;
    }

    public void setCourseLevelScoreMin4(String courseLevelScoreMin4) {
        this.courseLevelScoreMin4 = courseLevelScoreMin4;
    }

    public String getCourseLevelScoreMin5() {
        return courseLevelScoreMin5;
    }

    public void setCourseLevelScoreMin5(String courseLevelScoreMin5) {
        this.courseLevelScoreMin5 = courseLevelScoreMin5;
    }

    public String getPassLevelPreClassLow() {
        return passLevelPreClassLow;
    }

    public void setPassLevelPreClassLow(String passLevelPreClassLow) {
        this.passLevelPreClassLow = passLevelPreClassLow;
    }

    public String getPassLevelReviewHigh() {
        return passLevelReviewHigh;
    }

    public void setPassLevelReviewHigh(String passLevelReviewHigh) {
        this.passLevelReviewHigh = passLevelReviewHigh;
    }

    public String getCourseLevelScoreMin2() {
        return courseLevelScoreMin2;
    }

    public void setCourseLevelScoreMin2(String courseLevelScoreMin2) {
        this.courseLevelScoreMin2 = courseLevelScoreMin2;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by everyone holding
     * this bean.
     */
    public List<ChestScore> getClassChestScore() {
        return classChestScore;
    }

    /**
     * Keeps the given reference as is; later edits to that list by the caller show through here.
     */
    public void setClassChestScore(List<ChestScore> classChestScore) {
        this.classChestScore = classChestScore;
    }

    public String getCourseLevelScoreMin1() {
        return courseLevelScoreMin1;
    }

    public void setCourseLevelScoreMin1(String courseLevelScoreMin1) {
        this.courseLevelScoreMin1 = courseLevelScoreMin1;
    }

    public String getInteractionCard() {
        return interactionCard;
    }

    public void setInteractionCard(String interactionCard) {
        this.interactionCard = interactionCard;
    }

    public String getPassLevelPreClassHigh() {
        return passLevelPreClassHigh;
    }

    public void setPassLevelPreClassHigh(String passLevelPreClassHigh) {
        this.passLevelPreClassHigh = passLevelPreClassHigh;
    }

    public String getChestScoreLevel1() {
        return chestScoreLevel1;
    }

    public void setChestScoreLevel1(String chestScoreLevel1) {
        this.chestScoreLevel1 = chestScoreLevel1;
    }

    public String getPassLevelAftclassLow() {
        return passLevelAftclassLow;
    }

    public void setPassLevelAftclassLow(String passLevelAftclassLow) {
        this.passLevelAftclassLow = passLevelAftclassLow;
    }

    public String getChestScoreLevel2() {
        return chestScoreLevel2;
    }

    public void setChestScoreLevel2(String chestScoreLevel2) {
        this.chestScoreLevel2 = chestScoreLevel2;
    }

    public String getLibraryReadScore() {
        return libraryReadScore;
    }

    public void setLibraryReadScore(String libraryReadScore) {
        this.libraryReadScore = libraryReadScore;
    }

    public String getInteractionPass() {
        return interactionPass;
    }

    public void setInteractionPass(String interactionPass) {
        this.interactionPass = interactionPass;
    }

    public String getCourseLevelScoreMax5() {
        return courseLevelScoreMax5;
    }

    public void setCourseLevelScoreMax5(String courseLevelScoreMax5) {
        this.courseLevelScoreMax5 = courseLevelScoreMax5;
    }

    public String getCourseLevelScoreMax1() {
        return courseLevelScoreMax1;
    }

    public void setCourseLevelScoreMax1(String courseLevelScoreMax1) {
        this.courseLevelScoreMax1 = courseLevelScoreMax1;
    }

    public String getPassLevelHomeworkHigh() {
        return passLevelHomeworkHigh;
    }

    public void setPassLevelHomeworkHigh(String passLevelHomeworkHigh) {
        this.passLevelHomeworkHigh = passLevelHomeworkHigh;
    }

    public String getCourseLevelScoreMax2() {
        return courseLevelScoreMax2;
    }

    public void setCourseLevelScoreMax2(String courseLevelScoreMax2) {
        this.courseLevelScoreMax2 = courseLevelScoreMax2;
    }

    public String getCourseLevelScoreMax3() {
        return courseLevelScoreMax3;
    }

    public void setCourseLevelScoreMax3(String courseLevelScoreMax3) {
        this.courseLevelScoreMax3 = courseLevelScoreMax3;
    }

    public String getCourseLevelScoreMax4() {
        return courseLevelScoreMax4;
    }

    public void setCourseLevelScoreMax4(String courseLevelScoreMax4) {
        this.courseLevelScoreMax4 = courseLevelScoreMax4;
    }

    public String getPlannerExercise() {
        return plannerExercise;
    }

    public void setPlannerExercise(String plannerExercise) {
        this.plannerExercise = plannerExercise;
    }

    public String getPassLevelHomeworkLow() {
        return passLevelHomeworkLow;
    }

    public void setPassLevelHomeworkLow(String passLevelHomeworkLow) {
        this.passLevelHomeworkLow = passLevelHomeworkLow;
    }

    public String getPassSuperStuTask() {
        return passSuperStuTask;
    }

    public void setPassSuperStuTask(String passSuperStuTask) {
        this.passSuperStuTask = passSuperStuTask;
    }

    public String getInteractionMax() {
        return interactionMax;
    }

    public void setInteractionMax(String interactionMax) {
        this.interactionMax = interactionMax;
    }

    public String getPassLevelPreviewLow() {
        return passLevelPreviewLow;
    }

    public void setPassLevelPreviewLow(String passLevelPreviewLow) {
        this.passLevelPreviewLow = passLevelPreviewLow;
    }

    public String getPassLevelAftClassHigh() {
        return passLevelAftClassHigh;
    }

    public void setPassLevelAftClassHigh(String passLevelAftClassHigh) {
        this.passLevelAftClassHigh = passLevelAftClassHigh;
    }

    public String getInteractionFix() {
        return interactionFix;
    }

    public void setInteractionFix(String interactionFix) {
        this.interactionFix = interactionFix;
    }

    public String getPassLevelPreviewHigh() {
        return passLevelPreviewHigh;
    }

    public void setPassLevelPreviewHigh(String passLevelPreviewHigh) {
        this.passLevelPreviewHigh = passLevelPreviewHigh;
    }

    public String getPassGame() {
        return passGame;
    }

    public void setPassGame(String passGame) {
        this.passGame = passGame;
    }

    public String getInteractionWheel() {
        return interactionWheel;
    }

    public void setInteractionWheel(String interactionWheel) {
        this.interactionWheel = interactionWheel;
    }

    /**
     * Static nested, so instances exist without an enclosing ScoreRuleBean. It must stay
     * Serializable, because serializing the outer bean writes each list element too.
     */
    public static class ChestScore implements Serializable {
        private int point;
        private int weight;

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

}
