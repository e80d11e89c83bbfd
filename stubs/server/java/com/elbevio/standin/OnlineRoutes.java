/*
 * Starts a messaging server on the port after serverUrl's and a player on the port after that,
 * publishing each stream that "online" lists as published. It then registers open routes that
 * answer in the errcode/errmsg/data shape. Login keeps a random token and the login time per uid.
 * Most handlers decode a Base64 uid and accept it only within sessionMinutes of that login,
 * answering 2001 otherwise. Check-in order, red bags, quick-question choices and the one current
 * board live in memory. The public teacher methods change that state and push a message to a
 * channel. Class times are minute offsets from baseTime, the construction time rounded down to the
 * minute.
 */
package com.elbevio.standin;

import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's live-class paths (the passport login, the class list, the classroom, check-in,
 * red packets, quick questions, the answer sheet and the live stream's lines, type and status,
 * from online.json), its messaging server (PomeloStandIn) and the live player's hosts
 * (PlayerRoutes). The teacher's actions are methods here, which push as the teacher's console
 * would. Answers have the online module's shape: errcode, errmsg, data.
 */
public class OnlineRoutes {

    private final StandInServer server;
    private final long baseTime = System.currentTimeMillis() / 60000 * 60000;
    private final PomeloStandIn pomelo;
    /**
     * The live player's hosts and the CDN of the lines.
     */
    public final PlayerRoutes player;
    /**
     * The passport tokens given out, and when each user logged in last.
     */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Long> logins = new HashMap<>();
    /**
     * The users checked in, per chapter, in the order they came.
     */
    private final Map<String, List<String>> checkIns = new HashMap<>();
    private final Map<String, RedBag> redBags = new LinkedHashMap<>();
    /**
     * The quick-question choices: chapter + "/" + question index, then user, then choice.
     */
    private final Map<String, Map<String, String>> choices = new HashMap<>();
    private Board board;

    private static class RedBag {
        int count;
        int shell;
        boolean ended;
        final List<String> grabbedBy = new ArrayList<>();
    }

    /**
     * The exercise set on the board: its answers and hand-ins per user.
     */
    private static class Board {
        String tests;
        JsonObject set;
        long start;
        boolean ended;
        final Map<String, Map<String, String>> answers = new HashMap<>();
        final List<String> handedIn = new ArrayList<>();
    }

    OnlineRoutes(final StandInServer server) {
        this.server = server;
        URI uri = URI.create(AppConfig.serverUrl);
        pomelo = new PomeloStandIn(uri.getHost(), uri.getPort() + 1);
        player = new PlayerRoutes(server, uri.getHost(), uri.getPort() + 2);
        for (Map.Entry<String, JsonElement> streams : data().getAsJsonObject("streams").entrySet()) {
            for (JsonElement stream : streams.getValue().getAsJsonObject().getAsJsonArray("published")) {
                player.publish(stream.getAsString(), true);
            }
        }
        server.openRoute("xcs-passport/api/passport/login", call -> {
            JsonObject student = server.data.studentBy("loginName", call.param("loginname"));
            if (student == null || !student.get("password").getAsString().equals(call.param("password"))) {
                return answer(1002, "账号或密码错误", null);
            }
            String uid = student.get("uid").getAsString();
            String token = UUID.randomUUID().toString();
            tokens.put(token, uid);
            logins.put(uid, System.currentTimeMillis());
            JsonObject user = new JsonObject();
            user.addProperty("hb_token", token);
            user.addProperty("user_id", uid);
            user.addProperty("nickname", student.get("name").getAsString());
            user.addProperty("avatar", student.get("photoUrl").getAsString());
            return answer(0, "", user);
        });
        api("getServerTime", call -> {
            JsonObject time = new JsonObject();
            time.addProperty("time", System.currentTimeMillis() / 1000);
            return answer(0, "", time);
        });
        api("willLiveList", call -> {
            String uid = user(call.param("userId"));
            if (uid == null) {
                return answer(2001, "登录已过期", null);
            }
            JsonArray list = new JsonArray();
            JsonElement own = data().getAsJsonObject("classes").get(uid);
            for (JsonElement element : own == null ? new JsonArray() : own.getAsJsonArray()) {
                list.add(template(element.getAsJsonObject()));
            }
            return answer(0, "", list);
        });
        api("getNotice", call -> user(call.param("userId")) == null ? answer(2001, "登录已过期", null)
                : answer(0, "", data().get("notice")));
        api("initStudentClassroom", call -> {
            String uid = tokens.get(call.param("token"));
            JsonObject template = uid == null ? null : templateOf(uid, call.param("chapter_id"));
            JsonElement room = data().getAsJsonObject("classrooms").get(call.param("chapter_id"));
            if (template == null || room == null) {
                return answer(uid == null ? 2001 : 3001, uid == null ? "登录已过期" : "没有这个教室", null);
            }
            return answer(0, "", classroomInfo(uid, template, room.getAsJsonObject()));
        });
        api("checkinCheck", call -> checkIn(call, false));
        api("checkinArrive", call -> checkIn(call, true));
        api("getRedBag", call -> {
            String uid = user(call.param("user_id"));
            RedBag bag = redBags.get(call.param("bag_id"));
            if (uid == null || bag == null || bag.ended) {
                return answer(uid == null ? 2001 : 4001, "红包游戏已结束", null);
            }
            JsonObject grab = new JsonObject();
            boolean got = !bag.grabbedBy.contains(uid) && bag.grabbedBy.size() < bag.count;
            if (got) {
                bag.grabbedBy.add(uid);
            }
            grab.addProperty("status", got ? "1" : "0");
            grab.addProperty("shell", got ? String.valueOf(bag.shell) : "0");
            grab.addProperty("cost_time", "0");
            return answer(0, "", grab);
        });
        api("revertRedBagGame", call -> {
            String uid = user(call.param("user_id"));
            if (uid == null) {
                return answer(2001, "登录已过期", null);
            }
            JsonObject revert = new JsonObject();
            revert.addProperty("revert", "0");
            for (Map.Entry<String, RedBag> bag : redBags.entrySet()) {
                if (!bag.getValue().ended && !bag.getValue().grabbedBy.contains(uid)) {
                    revert.addProperty("revert", "1");
                    revert.addProperty("bag_id", bag.getKey());
                }
            }
            return answer(0, "", revert);
        });
        api("queAnswer", call -> {
            String uid = user(call.param("userId"));
            if (uid == null) {
                return answer(2001, "登录已过期", null);
            }
            String key = call.param("chapterId") + "/" + call.param("index");
            if (!choices.containsKey(key)) {
                choices.put(key, new HashMap<String, String>());
            }
            choices.get(key).put(uid, call.param("option"));
            return answer(0, "", null);
        });
        api("questionList", call -> {
            // The asked chapter's own questions; a chapter with none gets an empty list.
            JsonElement questions = data().getAsJsonObject("questions").get(call.param("chapter_id"));
            JsonObject list = new JsonObject();
            list.add("elementList", questions == null ? new JsonArray() : questions);
            return answer(0, "", list);
        });
        api("revertAnswer", call -> {
            String uid = user(call.param("user_id"));
            return uid == null ? answer(2001, "登录已过期", null) : answer(0, "", boardOf(uid));
        });
        api("putAnswer", call -> {
            String uid = user(call.param("user_id"));
            if (uid == null || board == null || board.ended || !board.tests.equals(call.param("tests"))
                    || board.handedIn.contains(uid)) {
                return answer(uid == null ? 2001 : 5001, "题板已结束", null);
            }
            if (!board.answers.containsKey(uid)) {
                board.answers.put(uid, new HashMap<String, String>());
            }
            board.answers.get(uid).put(call.param("id"), call.param("user_answer"));
            return answer(0, "", null);
        });
        api("finishAnswer", call -> {
            String uid = user(call.param("user_id"));
            if (uid == null || board == null || !board.tests.equals(call.param("tests"))) {
                return answer(uid == null ? 2001 : 5001, "题板已结束", null);
            }
            if (!board.handedIn.contains(uid)) {
                board.handedIn.add(uid);
            }
            JsonObject sheet = boardOf(uid);
            int right = 0;
            for (JsonElement item : sheet.getAsJsonArray("list")) {
                right += item.getAsJsonObject().get("is_right").getAsInt() == 1 ? 1 : 0;
            }
            int count = sheet.getAsJsonArray("list").size();
            sheet.addProperty("tests", board.tests);
            sheet.addProperty("user_id", uid);
            sheet.addProperty("is_all_right", right == count ? 1 : 0);
            sheet.addProperty("shell", right);
            sheet.addProperty("jifen", right);
            sheet.addProperty("answer_time", (System.currentTimeMillis() - board.start) / 1000);
            return answer(0, "", sheet);
        });
        api("getStudentPullStreams", call -> {
            String uid = user(call.param("user_id"));
            JsonObject room = classroom(call.param("chapter_id"));
            if (uid == null || room == null) {
                return answer(uid == null ? 2001 : 3001, uid == null ? "登录已过期" : "没有这个教室", null);
            }
            JsonObject lists = new JsonObject();
            lists.add("mainteacher_pull_list", pullList(call.param("chapter_id"), room.get("mainteacherchannel").getAsString()));
            lists.add("teacher_pull_list", pullList(call.param("chapter_id"), room.get("assteacherchannel").getAsString()));
            return answer(0, "", lists);
        });
        api("getStudentEndStreamType", call -> {
            JsonObject room = classroom(call.param("chapter_id"));
            if (room == null) {
                return answer(3001, "没有这个教室", null);
            }
            JsonObject type = new JsonObject();
            type.addProperty("stream_type", player.isPublished(room.get("assteacherchannel").getAsString()) ? 2 : 1);
            return answer(0, "", type);
        });
        api("getStudentEndStreamStatus", call -> {
            JsonElement streams = data().getAsJsonObject("streams").get(call.param("chapter_id"));
            if (streams == null) {
                return answer(3001, "没有这个教室", null);
            }
            JsonObject status = new JsonObject();
            status.add("stream_status", streams.getAsJsonObject().get("stream_status"));
            return answer(0, "", status);
        });
        server.openRoute("xcs-passport/api/class/send_online", call -> answer(0, "", null));
        server.openRoute("xcs-stats/", call -> answer(0, "", null));
    }

    private JsonObject classroom(String chapterId) {
        JsonElement room = chapterId == null ? null : data().getAsJsonObject("classrooms").get(chapterId);
        return room == null ? null : room.getAsJsonObject();
    }

    /**
     * The lines of a chapter, each playing the stream of one teacher's channel.
     */
    private JsonArray pullList(String chapterId, String channel) {
        JsonArray list = new JsonArray();
        for (JsonElement stored : data().getAsJsonObject("streams").getAsJsonObject(chapterId).getAsJsonArray("lines")) {
            JsonObject line = stored.getAsJsonObject().deepCopy();
            line.addProperty("url", player.url(line.get("id").getAsString(), channel));
            list.add(line);
        }
        return list;
    }

    private void api(String name, StandInServer.Handler handler) {
        server.openRoute("xcs/mobileapp/v1/api/" + name, handler);
    }

    private JsonObject data() {
        return server.data.file("online").getAsJsonObject();
    }

    static JsonObject answer(int errcode, String errmsg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", errcode);
        answer.addProperty("errmsg", errmsg);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    /**
     * The user an encrypted uid names (Base64 of "user_id:server time"), while logged in.
     */
    private String user(String encryptUid) {
        if (encryptUid == null) {
            return null;
        }
        String text;
        try {
            text = new String(Base64.getMimeDecoder().decode(encryptUid.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        String uid = text.split(":")[0];
        Long login = logins.get(uid);
        long minutes = data().get("sessionMinutes").getAsLong();
        return login != null && System.currentTimeMillis() - login < minutes * 60000 ? uid : null;
    }

    private JsonObject templateOf(String uid, String chapterId) {
        JsonElement own = data().getAsJsonObject("classes").get(uid);
        for (JsonElement element : own == null ? new JsonArray() : own.getAsJsonArray()) {
            if (element.getAsJsonObject().get("chapters_id").getAsString().equals(chapterId)) {
                return template(element.getAsJsonObject());
            }
        }
        return null;
    }

    /**
     * A class of the data file with its times, which the file gives in minutes from the start of
     * this server.
     */
    private JsonObject template(JsonObject stored) {
        JsonObject template = stored.deepCopy();
        long start = baseTime + stored.get("startMinutes").getAsLong() * 60000;
        long end = start + stored.get("minutes").getAsLong() * 60000;
        template.remove("startMinutes");
        template.remove("minutes");
        template.addProperty("starttime_self", String.valueOf(start / 1000));
        template.addProperty("endtime_self", String.valueOf(end / 1000));
        template.addProperty("starttime", text(start));
        template.addProperty("endtime", text(end));
        return template;
    }

    private static String text(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private JsonObject classroomInfo(String uid, JsonObject template, JsonObject stored) {
        JsonObject room = stored.deepCopy();
        room.remove("checkedIn");
        room.add("chapterid", template.get("chapters_id"));
        room.add("chapterstarttime", template.get("starttime_self"));
        room.add("chapterendtime", template.get("endtime_self"));
        room.add("starttime", template.get("starttime"));
        room.add("endtime", template.get("endtime"));
        room.addProperty("systemtime", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject student = server.data.studentBy("uid", uid);
        JsonObject user = new JsonObject();
        user.addProperty("user_id", uid);
        user.add("username", student.get("name"));
        user.add("nickname", student.get("name"));
        user.add("head_pic", student.get("photoUrl"));
        user.add("point", student.get("score"));
        user.addProperty("role_id", "1");
        JsonObject entry = new JsonObject();
        entry.addProperty("host", URI.create(AppConfig.serverUrl).getHost());
        entry.addProperty("port", String.valueOf(pomelo.getPort()));
        JsonArray servers = new JsonArray();
        servers.add(entry);
        servers.add(entry);
        JsonObject pomeloServer = new JsonObject();
        pomeloServer.add("pomelo_server_list", servers);
        JsonObject info = new JsonObject();
        info.add("user_info", user);
        info.add("classroom", room);
        info.add("pomelo_server", pomeloServer);
        info.add("bi_param", new JsonObject());
        return info;
    }

    private JsonObject checkIn(StandInServer.Call call, boolean arrive) {
        String uid = user(call.param("user_id"));
        String chapter = call.param("chapter_id");
        JsonObject template = uid == null ? null : templateOf(uid, chapter);
        if (template == null) {
            return answer(uid == null ? 2001 : 3001, uid == null ? "登录已过期" : "没有这节课", null);
        }
        if (!checkIns.containsKey(chapter)) {
            List<String> came = new ArrayList<>();
            JsonElement room = data().getAsJsonObject("classrooms").get(chapter);
            for (JsonElement other : room == null ? new JsonArray() : room.getAsJsonObject().getAsJsonArray("checkedIn")) {
                came.add(other.getAsString());
            }
            checkIns.put(chapter, came);
        }
        List<String> came = checkIns.get(chapter);
        if (arrive && !came.contains(uid)) {
            came.add(uid);
        }
        JsonObject info = new JsonObject();
        info.addProperty("user_id", uid);
        info.addProperty("user_name", server.data.studentBy("uid", uid).get("name").getAsString());
        info.addProperty("class_id", call.param("class_id"));
        info.addProperty("class_name", template.get("class_name").getAsString());
        info.addProperty("chapter_id", chapter);
        info.addProperty("chapter_start_time", call.param("chapter_start_time"));
        info.addProperty("is_checkin", came.contains(uid) ? "1" : "0");
        info.addProperty("ranking", came.contains(uid) ? String.valueOf(came.indexOf(uid) + 1) : "");
        info.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
        return answer(0, "", info);
    }

    /**
     * The board as the user sees it: board_status 0 with none, 1 while it runs, 2 once ended.
     */
    private JsonObject boardOf(String uid) {
        JsonObject sheet = new JsonObject();
        sheet.addProperty("system_time", String.valueOf(System.currentTimeMillis() / 1000));
        if (board == null) {
            sheet.addProperty("board_status", "0");
            return sheet;
        }
        sheet.addProperty("board_status", board.ended ? "2" : "1");
        sheet.addProperty("last_tests", board.tests);
        sheet.add("tests_type", board.set.get("tests_type"));
        sheet.add("time_type", board.set.get("time_type"));
        sheet.add("count_down", board.set.get("count_down"));
        sheet.addProperty("board_start_time", String.valueOf(board.start / 1000));
        sheet.addProperty("student_submit", board.handedIn.contains(uid) ? 1 : 0);
        Map<String, String> own = board.answers.containsKey(uid) ? board.answers.get(uid) : new HashMap<String, String>();
        JsonArray list = new JsonArray();
        for (JsonElement element : board.set.getAsJsonArray("list")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            String given = own.get(item.get("id").getAsString());
            item.addProperty("user_answer", given == null ? "" : given);
            item.addProperty("is_right", given == null ? 2 : given.equals(rightAnswer(item.get("ques_id").getAsString())) ? 1 : 0);
            list.add(item);
        }
        sheet.add("list", list);
        sheet.addProperty("count", list.size());
        return sheet;
    }

    private String rightAnswer(String queId) {
        for (Map.Entry<String, JsonElement> chapter : data().getAsJsonObject("questions").entrySet()) {
            for (JsonElement question : chapter.getValue().getAsJsonArray()) {
                if (question.getAsJsonObject().get("queId").getAsString().equals(queId)) {
                    return question.getAsJsonObject().getAsJsonArray("answer").get(0).getAsString();
                }
            }
        }
        return null;
    }

    void start() throws IOException {
        try {
            pomelo.begin();
            player.start();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    void stop() {
        player.stop();
        try {
            pomelo.end();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The quick-question choice a user sent, by chapter + "/" + question index.
     */
    public String choiceOf(String question, String uid) {
        return choices.containsKey(question) ? choices.get(question).get(uid) : null;
    }

    /**
     * The answer a user gave on the board to one of its items.
     */
    public String answerOf(String uid, String itemId) {
        return board != null && board.answers.containsKey(uid) ? board.answers.get(uid).get(itemId) : null;
    }

    // The teacher's console: each action pushes to a channel ("main-r301", "ass-r301", ...).

    /**
     * A message of the live room, as the teacher's console sends it.
     */
    public int push(String channel, JsonObject msg) {
        return pomelo.chat(channel, msg);
    }

    public int startRedGame(String channel, String redId, int count, int shell) {
        RedBag bag = new RedBag();
        bag.count = count;
        bag.shell = shell;
        redBags.put(redId, bag);
        JsonObject other = new JsonObject();
        other.addProperty("redId", redId);
        other.addProperty("redCount", count);
        other.addProperty("shellCount", shell);
        JsonObject msg = message("redGame");
        msg.addProperty("state", "gameStart");
        msg.add("otherData", other);
        return push(channel, msg);
    }

    /**
     * The teacher ends the red packet game: no grab is paid after it, and no one re-entering gets it back.
     */
    public int endRedGame(String channel, String redId) {
        redBags.get(redId).ended = true;
        JsonObject msg = message("redGame");
        msg.addProperty("state", "gameEnd");
        return push(channel, msg);
    }

    public int publishQuestion(String channel, int index, String... options) {
        JsonObject msg = message("qa");
        msg.addProperty("action", "mainteacherpublishqa");
        msg.addProperty("currentanswer", index);
        JsonArray list = new JsonArray();
        for (String option : options) {
            list.add(option);
        }
        msg.add("optionarr", list);
        return push(channel, msg);
    }

    public int askExercises(String channel, String tests) {
        board = new Board();
        board.tests = tests;
        board.set = data().getAsJsonObject("tests").getAsJsonObject(tests).deepCopy();
        board.set.addProperty("tests", tests);
        board.start = System.currentTimeMillis();
        JsonObject msg = message("interact");
        msg.addProperty("interact", "teacheraskexercises");
        msg.add("currenttestdata", board.set);
        return push(channel, msg);
    }

    /**
     * Ends the board (teacherendanswer, teacherfinishcourse or teacherexplainexercises).
     */
    public int endExercises(String channel, String interact) {
        if (board != null) {
            board.ended = true;
        }
        JsonObject msg = message("interact");
        msg.addProperty("interact", interact);
        return push(channel, msg);
    }

    /**
     * A teacher's live action (assistteacherstartlive, assistteacherendlive, mainteacherendlive,
     * mainteacherswitchtolive): that teacher's stream starts or ends, and the room is told.
     */
    public int liveAction(String channel, String action) {
        for (Map.Entry<String, JsonElement> element : data().getAsJsonObject("classrooms").entrySet()) {
            JsonObject room = element.getValue().getAsJsonObject();
            if (channel.equals(room.get("mainteacherchannel").getAsString()) || channel.equals(room.get("assteacherchannel").getAsString())) {
                String teacher = action.startsWith("assist") ? "assteacherchannel" : "mainteacherchannel";
                player.publish(room.get(teacher).getAsString(), !action.endsWith("endlive"));
            }
        }
        JsonObject msg = message("message");
        msg.addProperty("action", action);
        return push(channel, msg);
    }

    public void kick(String uid) {
        pomelo.kick(uid);
    }

    public void dropConnections() {
        pomelo.drop();
    }

    private static JsonObject message(String type) {
        JsonObject msg = new JsonObject();
        msg.addProperty("type", type);
        return msg;
    }
}
