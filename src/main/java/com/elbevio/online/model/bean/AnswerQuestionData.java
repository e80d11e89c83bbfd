/*
 * Holds one question's content, title and analysis lines. It serializes itself in two steps: the
 * three plain fields go through the field stream, then the two org.json arrays follow as nullable
 * JSON strings. Reading parses those strings back with AnswerSheetBean.toJsonArray.
 */
package com.elbevio.online.model.bean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class AnswerQuestionData implements Serializable{
    public String data;
    public String title;
    public List<String> analysis;
    /**
     * Serialized as their JSON text, as in AnswerSheetBean.
     */
    public org.json.JSONArray jsonAnalysis;
    public org.json.JSONArray jsonAnswer;

    private void writeObject(ObjectOutputStream out) throws IOException {
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("data", data);
        fields.put("title", title);
        fields.put("analysis", analysis);
        out.writeFields();
        out.writeObject(jsonAnalysis == null ? null : jsonAnalysis.toString());
        out.writeObject(jsonAnswer == null ? null : jsonAnswer.toString());
    }

    /**
     * Reads the two strings in the order writeObject wrote them, analysis first. A null string
     * gives a null array, and text that fails to parse raises InvalidObjectException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        jsonAnalysis = AnswerSheetBean.toJsonArray((String) in.readObject());
        jsonAnswer = AnswerSheetBean.toJsonArray((String) in.readObject());
    }
}
