/*
 * Registers the exercise-map handlers on the given server and answers them from the shared
 * "levels" data, plus "courses" for a course's type. Handlers change that JSON in place, so
 * answers, level statuses, the chest and students' scores carry over to later calls, and a uuId
 * already in the paid set is refused. Level and question paths are returned in copies, prefixed
 * with AppConfig.serverUrl plus "download/". The constructor also registers file handlers for each
 * question's fileUrl and zipUrl and for each game's zip. Committed modules go into the level's
 * commits; unless the commit is a replay, they also update answers, level status and points.
 */
package com.elbevio.standin;

import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import static com.elbevio.standin.StandInServer.fail;
import static com.elbevio.standin.StandInServer.ok;

/**
 * The stand-in's exercise-map paths: a course's levels and each level's status and questions,
 * the chest, the rank and the level points, the question and game downloads, and the committed
 * game answers. levels.json holds, by course id, the levels and their questions and answers; the
 * file paths in it are served under download/ and sent as full addresses. What a call changes
 * (answers, points, the chest) stays for the later calls.
 */
public class MapRoutes {

    private final StandInServer server;
    private final Random random = new Random();
    /**
     * The uuIds of the points already paid: each is paid once.
     */
    private final Set<String> paid = new HashSet<>();

    MapRoutes(final StandInServer server) {
        this.server = server;
        server.route("api/ipsmainApp/queryCourseLevelListV103", call -> {
            JsonObject course = course(call.param("courseId"));
            JsonArray list = new JsonArray();
            boolean marked = false;
            for (JsonElement element : course == null ? new JsonArray() : course.getAsJsonArray("levels")) {
                JsonObject level = element.getAsJsonObject().deepCopy();
                for (String own : new String[]{"levelQuestions", "studentAnswers", "commits", "ranking"}) {
                    level.remove(own);
                }
                // The stand-in's levels stand for their class's levels too.
                level.add("classLevelId", level.get("id"));
                if (level.has("videoUrl")) {
                    level.addProperty("videoUrl", AppConfig.serverUrl + "download/" + level.get("videoUrl").getAsString());
                }
                int status = level.get("levelStatus").getAsInt();
                // The bookmark stands at the first open level not yet passed.
                level.addProperty("showBookMark", !marked && (status == 1 || status == 2));
                marked |= status == 1 || status == 2;
                list.add(level);
            }
            return ok(list);
        });
        server.route("api/checkCourseLevelAppServer/checkCourseLevel", call -> {
            JsonObject level = level(call.param("courseLevelId"));
            if (level == null) {
                return fail("5001", "关卡不存在");
            }
            JsonObject status = new JsonObject();
            status.add("courseLevelStatus", level.get("levelStatus"));
            status.add("scoreStatus", level.get("scoreStatus"));
            status.add("isSubjective", level.get("isSubjective"));
            status.add("isGame", level.get("isGame"));
            status.add("nowVersion", level.get("version"));
            JsonArray questions = new JsonArray();
            for (JsonElement question : level.getAsJsonArray("levelQuestions")) {
                JsonObject copy = question.getAsJsonObject().deepCopy();
                for (String url : new String[]{"fileUrl", "zipUrl"}) {
                    if (copy.has(url)) {
                        copy.addProperty(url, AppConfig.serverUrl + "download/" + copy.get(url).getAsString());
                    }
                }
                questions.add(copy);
            }
            status.add("levelQuestions", questions);
            status.add("studentAnswers", level.getAsJsonArray("studentAnswers"));
            status.add("answerCommitTemps", new JsonArray());
            return ok(status);
        });
        server.route("api/ipsmainApp/queryPrepareCourseLevelStatus", call -> {
            JsonObject course = course(call.param("courseId"));
            JsonObject status = new JsonObject();
            status.add("status", course.get("prepareStatus"));
            return ok(status);
        });
        server.route("api/icsApp/queryAnalysisStatus", call -> ok(levelCourse(call.param("courseLevelId")).get("analysisStatus")));
        server.route("api/studentOpusServerApp/queryOpusByLevel", call -> {
            JsonObject level = level(call.param("courseLevelId"));
            return ok(level != null && level.has("opus") ? level.getAsJsonArray("opus") : new JsonArray());
        });
        server.route("api/subjectiveAnswerApp/querySubjectiveAnswerDetailPageResultByQuestion", call -> {
            JsonObject detail = new JsonObject();
            detail.addProperty("questionId", call.param("questionId"));
            JsonArray rows = new JsonArray();
            // courseLevelId here is the course's, so the question is looked for in every level.
            JsonObject levels = server.data.file("levels").getAsJsonObject();
            for (String id : levels.keySet()) {
                for (JsonElement level : levels.get(id).getAsJsonObject().has("levels")
                        ? levels.getAsJsonObject(id).getAsJsonArray("levels") : new JsonArray()) {
                    JsonObject answer = answer(level.getAsJsonObject(), call.param("questionId"));
                    if (answer != null) {
                        rows.add(answer);
                    }
                }
            }
            JsonObject page = new JsonObject();
            page.add("rows", rows);
            detail.add("page", page);
            return ok(detail);
        });
        server.route("api/subjectiveAnswerApp/getLevStatus", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement answer : level(call.param("courseLevelId")).getAsJsonArray("studentAnswers")) {
                JsonObject status = new JsonObject();
                status.add("levelQuestionId", answer.getAsJsonObject().get("levelQuestionId"));
                status.add("status", answer.getAsJsonObject().get("answerStatus"));
                list.add(status);
            }
            return ok(list);
        });
        server.route("api/answerContentDetailServerApp/queryAnswerContentDetail", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement answer : level(call.param("levelId")).getAsJsonArray("studentAnswers")) {
                JsonObject content = new JsonObject();
                content.add("questionId", answer.getAsJsonObject().get("levelQuestionId"));
                content.add("answerContent", answer.getAsJsonObject().get("answerContent"));
                list.add(content);
            }
            return ok(list);
        });
        server.route("api/analysisFeedbackServerApp/queryAnalysisFeedbackList", call -> ok(new JsonArray()));
        server.route("api/examServerSecondApp/queryRanking", call -> {
            JsonObject level = level(call.param("courseLevelId"));
            JsonArray ranking = level.getAsJsonArray("ranking");
            int num = ranking.size() + 1;
            for (int i = 0; i < ranking.size(); i++) {
                if (ranking.get(i).getAsString().equals(call.param("studentId"))) {
                    num = i + 1;
                }
            }
            JsonObject rank = new JsonObject();
            rank.addProperty("num", num);
            rank.add("stableScore", level.get("stableScore"));
            rank.add("lotteryMaxScore", level.get("passScore"));
            rank.addProperty("contextLow1", "你是第" + num + "个闯过这一关的同学");
            rank.addProperty("contextHigh2", "闯关成功！");
            rank.addProperty("appContext", "游戏通关，第" + num + "名！");
            return ok(rank);
        });
        server.route("api/scoreApp/addScore", call -> {
            JsonObject level = level(call.param("levelId"));
            if (level == null) {
                return fail("6001", "关卡不存在");
            }
            if (!paid.add(call.param("uuId"))) {
                return fail("6002", "积分已经领过了");
            }
            // Rule 5 pays the level's fixed points; rule 6, the card, up to the pass points more.
            int points = level.get("stableScore").getAsInt();
            if ("6".equals(call.param("ruleTypeId"))) {
                points += random.nextInt(level.get("passScore").getAsInt() + 1);
            }
            addPoints(call.student, points);
            level.addProperty("scoreStatus", 1);
            JsonObject bean = new JsonObject();
            bean.addProperty("points", points);
            return ok(bean);
        });
        server.route("api/chestServerApp/checkedChest", call -> ok(chest(course(call.param("courseId")))));
        server.route("api/chestServerApp/getChest", call -> {
            JsonObject course = course(call.param("courseId"));
            JsonObject chest = chest(course);
            if (chest.get("hadRecive").getAsInt() == 1) {
                return fail("7001", "宝箱已经领过了");
            }
            if (chest.get("status").getAsInt() == 1) {
                return fail("7002", "宝箱已过期");
            }
            if (chest.get("finishedStarCount").getAsInt() < chest.get("totalStarCount").getAsInt()) {
                return fail("7003", "通过全部关卡就解锁，加油！");
            }
            course.getAsJsonObject("chest").addProperty("hadRecive", 1);
            int reward = chest.get("reward").getAsInt();
            addPoints(call.student, reward);
            JsonObject bean = new JsonObject();
            bean.addProperty("score", reward);
            return ok(bean);
        });
        server.route("api/game/getLastVersion", call -> {
            String version = server.data.file("levels").getAsJsonObject().getAsJsonObject("games").get(call.param("moduleId")).getAsString();
            JsonObject bean = new JsonObject();
            bean.addProperty("version", version);
            bean.addProperty("resourceUrl", AppConfig.serverUrl + "download/game/" + call.param("moduleId") + "_" + version + ".zip");
            return ok(bean);
        });
        server.route("api/commitAppServer/commitAnswer", call -> commit(call, false));
        server.route("api/gameAnswerApp/repeatAnswer", call -> commit(call, true));

        JsonObject levels = server.data.file("levels").getAsJsonObject();
        for (String id : levels.keySet()) {
            if (!levels.get(id).isJsonObject() || !levels.getAsJsonObject(id).has("levels")) {
                continue;
            }
            for (JsonElement level : levels.getAsJsonObject(id).getAsJsonArray("levels")) {
                for (JsonElement element : level.getAsJsonObject().getAsJsonArray("levelQuestions")) {
                    JsonObject question = element.getAsJsonObject();
                    if (question.has("fileUrl")) {
                        final String path = question.get("fileUrl").getAsString();
                        server.file(path, call -> read(path));
                    }
                    if (question.has("zipUrl")) {
                        // questions/interactive_1.zip holds the page in questions/interactive.
                        final String path = question.get("zipUrl").getAsString();
                        server.file(path, call -> DownloadRoutes.zip(path.substring(0, path.lastIndexOf('_')), "index.html"));
                    }
                }
            }
        }
        JsonObject games = levels.getAsJsonObject("games");
        for (String module : games.keySet()) {
            server.file("game/" + module + "_" + games.get(module).getAsString() + ".zip", call -> DownloadRoutes.zip("game", "index.html"));
        }
    }

    /**
     * The answers of a game or of a level's questions: each module's question counts as answered
     * (a game's always right, a question's with the answerStatus the app judged: 1 right, 2 wrong,
     * 4 waiting for the teacher) and is kept with the answers. A level whose questions are all
     * answered is passed (4), or has errors (3), or waits for marking (5); an answered level pays
     * its level type's pass points, a test course (type 1) the points of its right answers, and a
     * game question not yet answered right the stars that the game page gives for its answers. A
     * replay is only kept.
     */
    private JsonObject commit(StandInServer.Call call, boolean repeat) {
        JsonArray modules = JsonParser.parseString(call.bodyText()).getAsJsonArray();
        for (JsonElement element : modules) {
            JsonObject module = element.getAsJsonObject();
            JsonObject level = level(module.get("courseLevelId").getAsString());
            if (level == null) {
                return fail("8001", "关卡不存在");
            }
            level.getAsJsonArray("commits").add(module);
            if (repeat) {
                continue;
            }
            String questionId = module.get("questionId").getAsString();
            JsonObject answer = answer(level, questionId);
            boolean game = module.has("gameList");
            if (game && (answer == null || answer.get("answerStatus").getAsInt() != 1)) {
                addPoints(call.student, stars(module.getAsJsonArray("gameList")));
            }
            if (answer == null) {
                answer = new JsonObject();
                answer.addProperty("levelQuestionId", questionId);
                level.getAsJsonArray("studentAnswers").add(answer);
            }
            int status = game ? 1 : module.get("answerStatus").getAsInt();
            answer.addProperty("answerStatus", status);
            if (module.has("opusUrl")) {
                AnswerRoutes.addOpus(level, module, 0);
            }
            // An oral question's answer is its opus.
            answer.addProperty("answerContent", game ? module.get("gameList").toString()
                    : module.has("answerUrl") ? module.get("answerUrl").getAsString()
                    : module.has("opusUrl") ? module.get("opusUrl").getAsString() : module.get("answerContent").getAsString());
            boolean test = !game && courseType(module.get("courseId").getAsString()) == 1;
            if (test && status == 1) {
                addPoints(call.student, module.get("score").getAsInt());
            }
            boolean passed = true;
            boolean answered = true;
            boolean marking = false;
            for (JsonElement question : level.getAsJsonArray("levelQuestions")) {
                JsonObject own = answer(level, question.getAsJsonObject().get("id").getAsString());
                passed &= own != null && own.get("answerStatus").getAsInt() == 1;
                answered &= own != null;
                marking |= own != null && own.get("answerStatus").getAsInt() == 4;
            }
            int before = level.get("levelStatus").getAsInt();
            if (passed && before != 4) {
                level.addProperty("levelStatus", 4);
                level.getAsJsonArray("ranking").add(call.student.get("studentId"));
            } else if (!game && answered && !passed) {
                level.addProperty("levelStatus", marking ? 5 : 3);
            }
            if (!game && !test && answered && (before == 1 || before == 2)) {
                addPoints(call.student, server.data.file("levels").getAsJsonObject().getAsJsonObject("passScores")
                        .get(level.get("levelTypeId").getAsString()).getAsInt());
            }
        }
        return ok(new JsonObject());
    }

    /**
     * The stars of a game's answers, as the game page counts them: three when all are right, in
     * proportion to the right ones otherwise.
     */
    private static int stars(JsonArray answers) {
        int right = 0;
        for (JsonElement answer : answers) {
            right += "1".equals(answer.getAsJsonObject().get("answerStatus").getAsString()) ? 1 : 0;
        }
        return answers.size() == 0 ? 0 : 3 * right / answers.size();
    }

    /**
     * The course's type in courses.json: 0 a lesson, 1 a test.
     */
    int courseType(String courseId) {
        JsonObject courses = server.data.file("courses").getAsJsonObject();
        for (String classId : courses.keySet()) {
            for (JsonElement course : courses.getAsJsonObject(classId).getAsJsonArray("courseDtoList")) {
                if (course.getAsJsonObject().get("id").getAsString().equals(courseId)) {
                    return course.getAsJsonObject().get("type").getAsInt();
                }
            }
        }
        return 0;
    }

    private JsonObject course(String courseId) {
        JsonElement course = server.data.file("levels").getAsJsonObject().get(courseId);
        return course == null ? null : course.getAsJsonObject();
    }

    /**
     * The course that holds the level.
     */
    JsonObject levelCourse(String levelId) {
        JsonObject levels = server.data.file("levels").getAsJsonObject();
        for (String id : levels.keySet()) {
            if (levels.get(id).isJsonObject() && levels.getAsJsonObject(id).has("levels")) {
                for (JsonElement level : levels.getAsJsonObject(id).getAsJsonArray("levels")) {
                    if (level.getAsJsonObject().get("id").getAsString().equals(levelId)) {
                        return levels.getAsJsonObject(id);
                    }
                }
            }
        }
        return null;
    }

    JsonObject level(String levelId) {
        JsonObject course = levelCourse(levelId);
        if (course == null) {
            return null;
        }
        for (JsonElement level : course.getAsJsonArray("levels")) {
            if (level.getAsJsonObject().get("id").getAsString().equals(levelId)) {
                return level.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject answer(JsonObject level, String questionId) {
        for (JsonElement answer : level.getAsJsonArray("studentAnswers")) {
            if (answer.getAsJsonObject().get("levelQuestionId").getAsString().equals(questionId)) {
                return answer.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A star for each passed level; the chest pays its reward once all are passed.
     */
    private static JsonObject chest(JsonObject course) {
        JsonObject chest = course.getAsJsonObject("chest").deepCopy();
        int finished = 0;
        for (JsonElement level : course.getAsJsonArray("levels")) {
            finished += level.getAsJsonObject().get("levelStatus").getAsInt() == 4 ? 1 : 0;
        }
        chest.addProperty("totalStarCount", course.getAsJsonArray("levels").size());
        chest.addProperty("finishedStarCount", finished);
        return chest;
    }

    static void addPoints(JsonObject student, int points) {
        student.addProperty("score", String.valueOf(Integer.parseInt(student.get("score").getAsString()) + points));
    }

    static byte[] read(String path) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = MapRoutes.class.getResourceAsStream("/standin/" + path)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        return bytes.toByteArray();
    }
}
