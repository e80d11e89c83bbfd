package com.elbevio.standin;

import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static com.elbevio.standin.StandInServer.fail;
import static com.elbevio.standin.StandInServer.ok;

/**
 * The stand-in's answer paths: the pass points of a level type, the lock of a subjective answer
 * while it is resubmitted (refused once a teacher has taken it into the marking queue), the
 * resubmitted answer, the wrong answers and their recommended questions (levels.json "recommend",
 * by question file), the committed corrections, the student's opus, and the file uploads. Aliyun
 * OSS can't be had: the upload policy names this server as the OSS endpoint, the STS token is sent
 * encrypted as the app expects, and the objects the OSS SDK puts are kept by their keys, as are
 * the files of the fallback upload ("upload/...").
 */
public class AnswerRoutes {

    public static final String BUCKET = "answer-oss";

    private final StandInServer server;
    private final MapRoutes map;
    /**
     * The stored uploads by path ("answer-oss/..." or "upload/..."), and the locked level
     * questions.
     */
    public final Map<String, byte[]> objects = new HashMap<>();
    private final Set<String> locks = new HashSet<>();

    AnswerRoutes(final StandInServer server, MapRoutes map) {
        this.server = server;
        this.map = map;
        server.route("api/examServerSecondApp/getPassScore", call -> {
            JsonObject score = new JsonObject();
            score.add("score", levels().getAsJsonObject("passScores").get(call.param("courseLevelTypeId")));
            return ok(score);
        });
        server.route("api/subjectiveAnswerApp/getQstStatus", call -> {
            JsonObject answer = answer(call.param("courseLevelId"), call.param("levelQuestionId"));
            boolean queued = answer != null && answer.has("queued") && answer.get("queued").getAsBoolean();
            if ("1".equals(call.param("type")) && !queued) {
                locks.add(call.param("levelQuestionId"));
            }
            return ok(queued ? 0 : 1);
        });
        server.route("api/subjectiveAnswerApp/unlockQstStatus", call -> {
            JsonObject level = map.level(call.param("courseLevelId"));
            for (JsonElement question : level == null ? new JsonArray() : level.getAsJsonArray("levelQuestions")) {
                locks.remove(question.getAsJsonObject().get("id").getAsString());
            }
            return ok(new JsonObject());
        });
        server.route("api/subjectiveAnswerApp/resubmitAnswer", call -> resubmit(call));
        server.route("api/subjectiveAnswerApp/recommendSubjectiveAnswer", call -> resubmit(call));
        server.route("api/recommendServerApp/getErrorAnswerListByLevelQuestion", call -> {
            JsonArray list = new JsonArray();
            JsonObject question = question(call.param("levelQuestionId"));
            JsonObject answer = question == null ? null : answer(question.get("courseLevelId").getAsString(), call.param("levelQuestionId"));
            if (answer != null && answer.get("answerStatus").getAsInt() == 2) {
                JsonObject error = new JsonObject();
                error.addProperty("id", "err-" + call.param("levelQuestionId"));
                list.add(error);
            }
            return ok(list);
        });
        server.route("api/recommendServerApp/getRecommandQuestion", call -> ok(recommend(call.param("errorQuestionId"))));
        server.route("api/recommendServerApp/getRecommandQuestion30", call -> ok(recommend(call.param("errorQuestionId"))));
        server.route("api/recommendServerApp/commitRecommitAnswer", call -> correct(call));
        server.route("api/examServerSecondApp/fixUpObjective", call -> correct(call));
        JsonObject recommend = levels().getAsJsonObject("recommend");
        for (String file : recommend.keySet()) {
            final String path = recommend.get(file).getAsString();
            server.file(path, call -> MapRoutes.read(path));
        }

        server.route("api/studentOpusServerApp/removeStudentOpus", call -> {
            for (JsonElement level : allLevels()) {
                JsonArray opus = level.getAsJsonObject().has("opus") ? level.getAsJsonObject().getAsJsonArray("opus") : new JsonArray();
                for (int i = 0; i < opus.size(); i++) {
                    if (opus.get(i).getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                        opus.remove(i);
                        return ok(new JsonObject());
                    }
                }
            }
            return fail("9004", "作品不存在");
        });
        server.route("api/studentOpusServerApp/resubmitStudentOpus", call -> {
            JsonObject params = JsonParser.parseString(call.bodyText()).getAsJsonObject();
            JsonObject level = map.level(params.get("courseLevelId").getAsString());
            if (level == null) {
                return fail("9005", "关卡不存在");
            }
            addOpus(level, params, 1);
            return ok("1");
        });

        server.route("api/uploadFileServerApp/getAliCloudUploadPolicy", call -> {
            JsonArray policies = new JsonArray();
            URI self = URI.create(AppConfig.serverUrl);
            policies.add(policy("p1", "1", "ALICLOUD", self.getScheme() + "://localhost:" + self.getPort(), BUCKET));
            policies.add(policy("p2", "2", "SERVER", AppConfig.serverUrl + "api/uploadFileServerApp/fileServerUploadAndroid", ""));
            JsonObject bean = new JsonObject();
            bean.add("policyList", policies);
            return ok(bean);
        });
        server.route("api/uploadFileServerApp/queryAliCloudToken", call -> {
            JsonObject token = new JsonObject();
            token.addProperty("accessKeyId", encrypt("STS.standin-" + call.student.get("studentId").getAsString()));
            token.addProperty("accessKeySecret", encrypt("secret-" + call.param("policyId")));
            token.addProperty("token", encrypt("token-" + System.nanoTime()));
            return ok(token);
        });
        // The OSS SDK takes an IP endpoint only with a Host header the app does not set, so the
        // endpoint is this server by name; it puts each object at its key, which starts with the
        // student's area code. (Under Robolectric every resolvable name counts as an IP to the SDK,
        // so there the upload falls back to fileServerUploadAndroid.)
        for (JsonElement student : server.data.students()) {
            String areaCode = student.getAsJsonObject().get("areaCode").getAsString();
            if (!areaCode.isEmpty()) {
                server.openRoute(areaCode + "/*", call -> {
                    objects.put(call.host + "/" + call.path, call.body);
                    return ok(new JsonObject());
                });
            }
        }
        // The upload sends the login token as a form field of its multipart body.
        server.openRoute("api/uploadFileServerApp/fileServerUploadAndroid", call -> {
            if (server.data.studentByToken(part(call, "login-token")) == null) {
                return fail("401", "登录已失效，请重新登录");
            }
            String path = "upload/" + System.nanoTime() + "-" + part(call, "imgName");
            objects.put(path, filePart(call, "answerFile"));
            JsonObject data = new JsonObject();
            data.addProperty("serverPath", AppConfig.serverUrl + path);
            return ok(data);
        });
        server.route("api/uploadFileServerApp/addAliCloudLogSelf", call -> ok(new JsonObject()));
    }

    /**
     * A student's opus (the work of an oral question) kept with its level; resubmitted 1 when
     * handed in again after a withdrawal.
     */
    static void addOpus(JsonObject level, JsonObject params, int resubmitted) {
        if (!level.has("opus")) {
            level.add("opus", new JsonArray());
        }
        JsonObject opus = new JsonObject();
        opus.addProperty("id", "opus-" + System.nanoTime());
        opus.add("questionId", params.get("questionId"));
        opus.add("opusUrl", params.get("opusUrl"));
        opus.add("opusImgUrl", params.get("opusImgUrl"));
        opus.addProperty("resumited", resubmitted);
        level.getAsJsonArray("opus").add(opus);
    }

    private Iterable<JsonElement> allLevels() {
        JsonArray all = new JsonArray();
        JsonObject levels = levels();
        for (String id : levels.keySet()) {
            if (levels.get(id).isJsonObject() && levels.getAsJsonObject(id).has("levels")) {
                all.addAll(levels.getAsJsonObject(id).getAsJsonArray("levels"));
            }
        }
        return all;
    }

    private JsonObject levels() {
        return server.data.file("levels").getAsJsonObject();
    }

    /**
     * The level question with this id, in any course.
     */
    private JsonObject question(String levelQuestionId) {
        JsonObject levels = levels();
        for (String id : levels.keySet()) {
            if (!levels.get(id).isJsonObject() || !levels.getAsJsonObject(id).has("levels")) {
                continue;
            }
            for (JsonElement level : levels.getAsJsonObject(id).getAsJsonArray("levels")) {
                for (JsonElement question : level.getAsJsonObject().getAsJsonArray("levelQuestions")) {
                    if (question.getAsJsonObject().get("id").getAsString().equals(levelQuestionId)) {
                        return question.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private JsonObject answer(String levelId, String levelQuestionId) {
        JsonObject level = map.level(levelId);
        return level == null ? null : MapRoutes.answer(level, levelQuestionId);
    }

    /**
     * The new photo of a subjective answer, taken only while its lock is held.
     */
    private JsonObject resubmit(StandInServer.Call call) {
        JsonObject params = JsonParser.parseString(call.bodyText()).getAsJsonObject();
        String levelQuestionId = params.get("levelQuestionId").getAsString();
        if (!locks.contains(levelQuestionId)) {
            return fail("9001", "主观题答案已经进入队列不能修改");
        }
        JsonObject answer = answer(params.get("courseLevelId").getAsString(), levelQuestionId);
        if (answer == null) {
            return fail("9002", "还没有作答");
        }
        answer.add("answerContent", params.get("answerUrl"));
        return ok(true);
    }

    private JsonArray recommend(String levelQuestionId) {
        JsonArray list = new JsonArray();
        JsonObject question = question(levelQuestionId);
        JsonElement file = question == null ? null : levels().getAsJsonObject("recommend").get(question.get("fileUrl").getAsString());
        if (file != null) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", "rcm-" + levelQuestionId);
            bean.addProperty("fileUrl", AppConfig.serverUrl + "download/" + file.getAsString());
            bean.addProperty("createTime", System.currentTimeMillis());
            bean.addProperty("updateTime", System.currentTimeMillis());
            list.add(bean);
        }
        return list;
    }

    /**
     * A committed correction: kept with the level; a right one fixes up the wrong answer.
     */
    private JsonObject correct(StandInServer.Call call) {
        JsonObject level = map.level(call.param("courseLevelId"));
        String errAsrId = call.param("errAsrId");
        if (level == null || errAsrId == null || !errAsrId.startsWith("err-")) {
            return fail("9003", "没有这道错题");
        }
        JsonObject fixup = new JsonObject();
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            fixup.addProperty(param.getKey(), param.getValue());
        }
        if (!level.has("fixups")) {
            level.add("fixups", new JsonArray());
        }
        level.getAsJsonArray("fixups").add(fixup);
        JsonObject answer = MapRoutes.answer(level, errAsrId.substring("err-".length()));
        if (answer != null && "1".equals(call.param("answerStatus"))) {
            answer.addProperty("isFixup", 1);
        }
        JsonObject result = new JsonObject();
        result.addProperty("errorNum", "1".equals(call.param("answerStatus")) ? 0 : 1);
        return ok(result);
    }

    private static JsonObject policy(String id, String num, String type, String endpoint, String bucket) {
        JsonObject policy = new JsonObject();
        policy.addProperty("id", id);
        policy.addProperty("policyNum", num);
        policy.addProperty("uploadType", type);
        policy.addProperty("endpoint", endpoint);
        policy.addProperty("bucketName", bucket);
        return policy;
    }

    /**
     * The STS values as the app reads them: an 8-character key, then the value DES-encrypted
     * (CBC, PKCS5) with the first 8 bytes of the key's MD5 in hex, in Base64.
     */
    static String encrypt(String value) throws Exception {
        String key = "standin1";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        byte[] hex = String.format("%032x", new BigInteger(1, md5)).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(hex)),
                new IvParameterSpec(new byte[]{0x1, 0x5, 0x64, 0x66, 0x72, 0x68, 0x74, 0x76}));
        return key + Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * A text field of a multipart body.
     */
    private static String part(StandInServer.Call call, String name) {
        byte[] bytes = filePart(call, name);
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The content of the named part of a multipart/form-data body, or null.
     */
    static byte[] filePart(StandInServer.Call call, String name) {
        String type = call.headers.get("content-type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headerEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
