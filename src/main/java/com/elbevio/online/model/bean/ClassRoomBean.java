/*
 * Describes one live classroom session: the chapter and its times, the classroom, course and
 * class, the teachers and their channels, grade and a purchase count. Every value is kept as a
 * string, including times and counts. ClassRoomInfoBean holds it as classroom.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class ClassRoomBean implements Serializable {

    public String normal_class_id;              // 正常班id
    public String chapterid;
    public String chaptername;                  //		章节名称
    public String chapterstarttime;             //  章节上课开始时间
    public String chapterendtime;               // 章节上课结束时间
    /**
     * This pair is separate from the chapter start and end times above.
     */
    public String       starttime;                    //		上课开始时间
    public String       endtime;                      //		上课结束时间
    public String       classroomid;                  //		直播教室id
    public String       systemtime;                   //		当前系统时间戳
    public String       coursename;
    public String       courseid;
    public String       classname;
    public String       teachername;
    public String       teacherid;
    public String       city_id;
    public String       mainteacherchannel;
    public String       assteacherchannel;
    public String       grade;
    public String       buy_class_stu_number;
    public String       mainteacherid;
    public String       mainteachername;
    public String       subject;

}
