/*
 * Reads a JSON object whose keys are the numeric strings "96" and "1" to "5" into six named string
 * fields, through Gson's @SerializedName. Any key absent from the JSON leaves its field null. Keys
 * other than these six are not mapped to any field.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import com.google.gson.annotations.SerializedName;

public class IQYIVideoUrlBean {
    /**
     * JSON keys must be strings, so the numbers appear in quotes here. Gson matches them as text
     * against each field's annotation, for example the key "96" fills speed and the key "3" fills
     * superClear.
     */
    @SerializedName("96")
    private String speed;
    @SerializedName("1")
    private String fluency;
    @SerializedName("2")
    private String highDefinition;
    @SerializedName("3")
    private String superClear;
    @SerializedName("4")
    private String midHighDefinition;
    @SerializedName("5")
    private String superHighDefinition;

    /**
     * Each getter returns its stored string, or null when the matching key was missing, so callers
     * must check for null before using the value.
     */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getFluency() {
        return fluency;
    }

    public void setFluency(String fluency) {
        this.fluency = fluency;
    }

    public String getHighDefinition() {
        return highDefinition;
    }

    public void setHighDefinition(String highDefinition) {
        this.highDefinition = highDefinition;
    }

    public String getSuperClear() {
        return superClear;
    }

    public void setSuperClear(String superClear) {
        this.superClear = superClear;
    }

    public String getMidHighDefinition() {
        return midHighDefinition;
    }

    public void setMidHighDefinition(String midHighDefinition) {
        this.midHighDefinition = midHighDefinition;
    }

    public String getSuperHighDefinition() {
        return superHighDefinition;
    }

    public void setSuperHighDefinition(String superHighDefinition) {
        this.superHighDefinition = superHighDefinition;
    }
}
