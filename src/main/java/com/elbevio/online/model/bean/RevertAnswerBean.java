/*
 * Holds answer board state: test and timing types, countdown, start and system times, a submit
 * flag, an all-right flag, the per-question answers and a count.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;
import java.util.List;

public class RevertAnswerBean implements Serializable {
    public int is_all_right;
    public String last_tests;
    public int shell;
    public String system_time;
    public String tests_type;
    public String time_type;
    public String count_down;
    public String board_start_time;
    public int student_submit;
    public List<RevertAnswerListBean> list;
    public int count;
    public String board_status;
}
