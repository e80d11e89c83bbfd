/*
 * One question's answer record: ids, position, the user's answer, question type and an int
 * is_right flag.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class RevertAnswerListBean implements Serializable {
    public String id;
    public String ques_id;
    public String index;
    public String user_answer;
    public int is_right;
    public String ques_type;
}
