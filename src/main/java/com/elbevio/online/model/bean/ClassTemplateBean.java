/*
 * Describes one scheduled lesson: chapter, course, class and subject, the teachers and their ids,
 * start and end times, a live status and a date id. All values are strings.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class ClassTemplateBean implements Serializable {
    public String chapters_id;
    public String class_name;
    public String course_id;
    public String course_name;
    public String subject_name;                                  //科目名称
    public String video_name;                                     //视频名称
    public String starttime;                                       //上课时间
    /**
     * A second start and end pair kept beside starttime and endtime. Nothing in this class ties
     * the two pairs together.
     */
    public String starttime_self;                                       //上课时间
    public String endtime_self;
    public String endtime;                                         //上课结束
    public String teacher_name;                                   //老师
    public String f_teacher_name;
    public String public_teacher_name;
    public String f_teacher_id;                               //主讲老师id
    public String public_teacher_id;
    public String live_status;
    public String date_id;
    public String class_id;                                        //班级id


}
