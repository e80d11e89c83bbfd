package com.elbevio.online.model.bean;

import java.io.Serializable;
import java.util.List;

public class AnswerQuestionData implements Serializable{
    public String data;
    public String title;
    public List<String> analysis;
    /**
     * Serializing this class needs the a_2 values to be serializable or null.
     */
    public org.json.JSONArray jsonAnalysis;
    public org.json.JSONArray jsonAnswer;
}
