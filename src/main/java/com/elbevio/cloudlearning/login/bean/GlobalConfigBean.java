/*
 * Holds the payload of GlobalConfigRequest's reply: four String values with plain getters and
 * setters. With no @SerializedName, Gson matches JSON keys to these field names exactly.
 */
package com.elbevio.cloudlearning.login.bean;

public class GlobalConfigBean {

    /**
     * Every field is a String and starts as null, so a key missing from the reply leaves its
     * getter returning null.
     */
    private String soundCloseGradeType;
    private String soundCloseSubject;
    private String soundCloseCourseLeveTypeId;
    private String wifiName;

    public String getSoundCloseSubject() {
        return soundCloseSubject;
    }

    public void setSoundCloseSubject(String soundCloseSubject) {
        this.soundCloseSubject = soundCloseSubject;
    }

    public String getSoundCloseCourseLeveTypeId() {
        return soundCloseCourseLeveTypeId;
    }

    public void setSoundCloseCourseLeveTypeId(String soundCloseCourseLeveTypeId) {
        this.soundCloseCourseLeveTypeId = soundCloseCourseLeveTypeId;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getSoundCloseGradeType() {
        return soundCloseGradeType;
    }

    public void setSoundCloseGradeType(String soundCloseGradeType) {
        this.soundCloseGradeType = soundCloseGradeType;
    }
}
