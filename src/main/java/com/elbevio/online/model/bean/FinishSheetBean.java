/*
 * Holds the result of finishing an answer sheet: board status, time, score and reward counts, an
 * all-right flag and the per-question answers.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;
import java.util.List;

public class FinishSheetBean implements Serializable {
    public String board_status;
    public int answer_time;
    public String tests;
    public int shell;
    public int is_all_right;
    public List<RevertAnswerListBean> list;
    public int count;
    public String user_id;
    public int jifen;
    public String msg;
    public int star_value;
}
