/*
 * Wraps a teacher's exercise prompt: a type, an interact value and the current test data.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class TeacherAskExercisesBean implements Serializable {
    public String type;
    public String interact;
    public CurrentTestBean currenttestdata;

    @Override
    public String toString() {
        // currenttestdata is printed through CurrentTestBean's toString, which that class does not
        // override.
        return "TeacherAskExercisesBean{" +
                "type='" + type + '\'' +
                ", interact='" + interact + '\'' +
                ", currenttestdata=" + currenttestdata +
                '}';
    }
}
