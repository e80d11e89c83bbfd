/*
 * Represents one answer sheet entry: question ids, position, the user's answer and a marking
 * status. It serializes like AnswerQuestionData, with the default fields first and then the two
 * JSON arrays as nullable strings. Its toJsonArray helper is shared with that class for turning
 * the strings back into arrays.
 */
package com.elbevio.online.model.bean;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

public class AnswerSheetBean implements Serializable{
    public enum STATUS {
        NO_ANSWER,// 未作答
        WRONG, // 错误
        RIGHT, // 正确
        ANSWERED
    }
    public String queId;
    public String id;
    public String title;
    public String data;
    public String index;
    public String userAnswer;
    /**
     * A new entry reads as unanswered until a caller sets another state.
     */
    public STATUS status = STATUS.NO_ANSWER;
    public boolean isShowAnalysis;
    public org.json.JSONArray jsonAnalysis;
    public org.json.JSONArray jsonAnswer;

    private void writeObject(ObjectOutputStream out) throws IOException {
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("queId", queId);
        fields.put("id", id);
        fields.put("title", title);
        fields.put("data", data);
        fields.put("index", index);
        fields.put("userAnswer", userAnswer);
        fields.put("status", status);
        fields.put("isShowAnalysis", isShowAnalysis);
        out.writeFields();
        // The analysis text must come before the answer text, because readObject reads them back
        // in that order.
        out.writeObject(jsonAnalysis == null ? null : jsonAnalysis.toString());
        out.writeObject(jsonAnswer == null ? null : jsonAnswer.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            // If the extra data ends before the first string, both arrays stay null. If it ends
            // after the first string, only jsonAnswer stays null.
            jsonAnalysis = toJsonArray((String) in.readObject());
            jsonAnswer = toJsonArray((String) in.readObject());
        } catch (OptionalDataException e) {
            // Data written without the array text carries no further values.
        }
    }

    /**
     * Returns null for null text and otherwise parses it. A JSONException is rethrown as
     * InvalidObjectException carrying the parser's message, so callers see a deserialization
     * failure.
     */
    static org.json.JSONArray toJsonArray(String text) throws IOException {
        if (text == null) {
            return null;
        }
        try {
            return new org.json.JSONArray(text);
        } catch (org.json.JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }

    @Override
    public String toString() {
        // Leaves out title, isShowAnalysis and both JSON arrays.
        return "AnswerSheetBean{" +
                "queId='" + queId + '\'' +
                ", id='" + id + '\'' +
                ", index=" + index +
                ", data='" + data + '\'' +
                ", userAnswer='" + userAnswer + '\'' +
                ", status=" + status +
                '}';
    }
}
