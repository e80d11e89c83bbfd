/*
 * Carries one user's check-in record for a chapter: names, ranking, time, a check-in flag and the
 * related ids, all as strings.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class CheckInfoBean implements Serializable {
    public String user_name;
    public String class_name;
    public String ranking;
    public String ctime;
    public String is_checkin;
    public String user_id;
    public String class_id;
    public String chapter_id;
    public String chapter_start_time;
    public String teacher_id;
    public String main_teacher_id;
}
