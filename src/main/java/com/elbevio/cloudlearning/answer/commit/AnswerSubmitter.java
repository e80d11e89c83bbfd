/*
 * Builds the JSON array used when committing answers, through a lazily created shared instance.
 * `buildCommitArray` creates a fresh `CommitAnswerParamsModule`, logs its Gson serialization, and
 * parses the fixed JSON text in `sampleParamsJson` into the array's only element.
 */
package com.elbevio.cloudlearning.answer.commit;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.elbevio.bclib.log.Logger;
import com.elbevio.cloudlearning.answer.bean.CommitAnswerParamsModule;
import com.elbevio.cloudlearning.bcmpt.net.GsonProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class AnswerSubmitter {
    /**
     * This is created on the first `getInstance` call and then returned for every later call.
     */
    private static AnswerSubmitter instance = null;
    private CommitAnswerParamsModule paramsModule;

    private AnswerSubmitter() {

    }

    public static AnswerSubmitter getInstance() {
        if (instance == null) {
            instance = new AnswerSubmitter();
        }
        return instance;
    }


    /**
     * Returns a one-element array holding the object parsed from `sampleParamsJson`, or null if
     * that text does not parse.
     */
    public JSONArray buildCommitArray() {
        JSONArray commitArray = null;
        try {
            // A new module replaces the stored one on every call; here it is only serialized for
            // the log line.
            paramsModule = new CommitAnswerParamsModule();
            commitArray = new JSONArray();
            Gson gson = GsonProvider.getGson();
            Logger.d("toJson="+NBSGsonInstrumentation.toJson(gson, paramsModule));
            // Parsing goes through the instrumentation wrapper around `JSONObject` construction,
            // so malformed text surfaces as the `JSONException` caught below.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(sampleParamsJson);
            commitArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            commitArray = null;
        }
        return commitArray;
    }


    /**
     * This is a single JSON object of commit fields. Its `answerContent` value is a JSON array
     * encoded as an escaped string, not a nested array, so readers must parse it a second time.
     * The field is public and non-final, so other code can replace the text that
     * `buildCommitArray` parses.
     */
    public String sampleParamsJson = "{\n" +
            "    \"termId\" : \"3\",\n" +
            "    \"padVersion\" : \"3.4.0.27\",\n" +
            "    \"levelQuestionStatus\" : \"0\",\n" +
            "    \"courseLevelTime\" : 36,\n" +
            "    \"startTime\" : \"2017-12-07 16:43:14\",\n" +
            "    \"levelStepStatus\" : 3,\n" +
            "    \"cityCode\" : \"010\",\n" +
            "    \"className\" : \"秋季班小学三年级数学超常班\",\n" +
            "    \"questionId\" : \"76e68c112ccf49269cffb3d411a65f95\",\n" +
            "    \"score\" : 4,\n" +
            "    \"year\" : \"2017\",\n" +
            "    \"courseLevelTypeId\" : \"6\",\n" +
            "    \"classId\" : \"40288b155fa603e1015fa8e67e0a002d\",\n" +
            "    \"answerStatus\" : 1,\n" +
            "    \"gradeType\" : 2,\n" +
            "    \"courseLevelOrder\" : 6,\n" +
            "    \"questionTypeStatus\" : \"0\",\n" +
            "    \"studentId\" : \"000000004f75ae69014f776eb0b50176\",\n" +
            "    \"subjectId\" : \"ff80808127d77caa0127d7e10f1c00c4\",\n" +
            "    \"curriculumOrder\" : 0,\n" +
            "    \"classLevelId\" : \"ff808081286c9c6601286cb88dc9000c\",\n" +
            "    \"gradeId\" : \"3\",\n" +
            "    \"fromSys\" : 0,\n" +
            "    \"levelVersion\" : 1,\n" +
            "    \"courseLevelId\" : \"ff8080815f8fddc2015fa08319d5025f\",\n" +
            "    \"studentName\" : \"张小明\",\n" +
            "    \"elapsedTime\" : 7,\n" +
            "    \"planTime\" : 2400,\n" +
            "    \"knowledgeId2\" : \"4a83ea9188ce443397966b164f861238\",\n" +
            "    \"answerContent\" : \"[{\\\"data\\\":[\\\"A\\\"],\\\"type\\\":1,\\\"logicQuesTypeId\\\":1,\\\"queId\\\":\\\"8e92a3f2e28c468497131273653195be\\\"}]\",\n" +
            "    \"courseId\" : \"ff8080815f8fddc2015fa08319d4025e\",\n" +
            "    \"curriculumId\" : \"-1\",\n" +
            "    \"questionNum\" : 1,\n" +
            "    \"knowledgeId\" : \"k2iialjruhi1ebq1wh8suc69i2tg0032\"\n" +
            "  }";
}
