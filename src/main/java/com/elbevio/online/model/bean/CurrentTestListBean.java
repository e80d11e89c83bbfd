/*
 * Identifies one question of the current test and its position.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;

public class CurrentTestListBean implements Serializable {
    public String ques_id;
    public String index;
    public String id;
}
