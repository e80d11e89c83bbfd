/*
 * Maps one row of the ORMLite table question_info. Each annotated field becomes a column named by
 * one of the constants, and the id is generated on insert. The remaining fields hold level,
 * student, version, URL and JSON text, all as Strings. The AnswerQuestionJson field has no
 * @DatabaseField, so it exists only in memory and is empty on any object read back from a row.
 * toString prints a subset of the columns.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = QuestionInfo.QUESTION_INFO)
public class QuestionInfo {

    /**
     * Each constant supplies a column name to an annotation below. Changing a constant's value
     * renames that column in the schema, so an existing table created under the old name no longer
     * matches.
     */
    public static final String QUESTION_INFO_ID="_id";
    public static final String ANSWER_COMMIT_DICT="answer_commit_dict";
    public static final String FILE_URL="file_url";
    public static final String LEVEL_ID="level_id";
    public static final String STUDENT_ID="student_id";
    public static final String NOW_VERSION="now_version";
    public static final String QUESTION_JSON="question_json";
    public static final String JSON_FILE_DOWNLOAD="json_file_download";
    public static final String INSERT_TIME="insert_time";
    public static final String QUESTION_INFO="question_info";

    /**
     * generatedId makes ORMLite assign the key on insert. The boxed Long is null on a new object
     * until it has been created through a DAO.
     */
    @DatabaseField(columnName = QUESTION_INFO_ID,generatedId = true)
    private Long id;

    @DatabaseField(columnName = ANSWER_COMMIT_DICT,dataType = DataType.STRING)
    private String answerCommitDict;

    /**
     * Not persisted, so setting it and then saving does not store it. It must be set again after
     * each load.
     */
    private AnswerQuestionJson AnswerQuestionJson;

    @DatabaseField(columnName =JSON_FILE_DOWNLOAD,dataType = DataType.STRING)
    private String jsonFileDownload;

    @DatabaseField(columnName = FILE_URL,dataType = DataType.STRING)
    private String fileUrl;

    @DatabaseField(columnName = LEVEL_ID,dataType = DataType.STRING)
    private String levelId;

    @DatabaseField(columnName = STUDENT_ID,dataType = DataType.STRING)
    private String studentId;

    @DatabaseField(columnName = QUESTION_JSON,dataType = DataType.STRING)
    private String questionJson;
    /**
     * nowVersion is a String column, so numeric versions must be converted on the way in and out.
     * Compared as strings, "10" sorts before "9".
     */
    @DatabaseField(columnName = NOW_VERSION,dataType = DataType.STRING)
    private String nowVersion;

    /**
     * insertTime is also a String column. No format is enforced here, so queries that compare it
     * rely on whatever format callers write.
     */
    @DatabaseField(columnName = INSERT_TIME,dataType = DataType.STRING)
    private String insertTime;

    public com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionJson getAnswerQuestionJson() {
        return AnswerQuestionJson;
    }

    public void setAnswerQuestionJson(com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionJson answerQuestionJson) {
        AnswerQuestionJson = answerQuestionJson;
    }

    /**
     * ORMLite instantiates rows through this no-argument constructor, so removing it would stop
     * objects from being built from query results.
     */
    public QuestionInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAnswerCommitDict() {
        return answerCommitDict;
    }

    public void setAnswerCommitDict(String answerCommitDict) {
        this.answerCommitDict = answerCommitDict;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getNowVersion() {
        return nowVersion;
    }

    public void setNowVersion(String nowVersion) {
        this.nowVersion = nowVersion;
    }

    public String getQuestionJson() {
        return questionJson;
    }

    public void setQuestionJson(String questionJson) {
        this.questionJson = questionJson;
    }

    public String getJsonFileDownload() {
        return jsonFileDownload;
    }

    public void setJsonFileDownload(String jsonFileDownload) {
        this.jsonFileDownload = jsonFileDownload;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    @Override
    public String toString() {
        // Prints only fileUrl, levelId, studentId, nowVersion and jsonFileDownload. It omits id,
        // questionJson and answerCommitDict, so logged output does not include the stored JSON
        // bodies.
        return "QuestionInfo{" +
                "fileUrl='" + fileUrl + '\'' +
                ", levelId='" + levelId + '\'' +
                ", studentId='" + studentId + '\'' +
                ", nowVersion='" + nowVersion + '\'' +
                ", jsonFileDownload='" + jsonFileDownload + '\'' +
                '}';
    }
}
