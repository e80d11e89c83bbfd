/*
 * Describes the test a teacher is running: its type, timing type, countdown and the list of its
 * questions.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;
import java.util.List;

public class CurrentTestBean implements Serializable {
    public String tests_type;
    public String tests;
    public String time_type;
    public String count_down;
    public List<CurrentTestListBean> list;
}
