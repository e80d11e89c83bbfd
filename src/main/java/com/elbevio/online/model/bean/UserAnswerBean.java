/*
 * Pairs a question id with two string lists, data and result.
 */
package com.elbevio.online.model.bean;

import java.io.Serializable;
import java.util.List;

public class UserAnswerBean implements Serializable {
    public String queId;
    public List<String> data;
    public List<String> result;
}
