/*
 * Registers three handlers. Two list messages for a recipient and points rows for a student,
 * sorted newest first by createDate and cut to page pageNo of pageSize. The third redeems a points
 * card matched by batchNo and pass (and by id when one is given): it marks the card used, adds its
 * points to the caller's score and appends a points row.
 */
package com.elbevio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.elbevio.standin.StandInServer.fail;
import static com.elbevio.standin.StandInServer.ok;

/**
 * The stand-in's personal-centre paths: messages, points history and points cards.
 */
public class MineRoutes {

    MineRoutes(final StandInServer server) {
        server.route("api/imHistoryLogApp/queryIMHistoryLog", call -> {
            long now = System.currentTimeMillis();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : server.data.file("messages").getAsJsonArray()) {
                if (row.getAsJsonObject().get("to").getAsString().equals(call.param("to"))) {
                    JsonObject message = row.getAsJsonObject().deepCopy();
                    message.addProperty("currentDate", now);
                    rows.add(message);
                }
            }
            return ok(page(rows, call));
        });
        server.route("api/scoreApp/queryScoreDetailNew", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : server.data.file("points").getAsJsonArray()) {
                if (row.getAsJsonObject().get("studentId").getAsString().equals(call.param("studentId"))) {
                    rows.add(row.getAsJsonObject());
                }
            }
            return ok(page(rows, call));
        });
        server.route("api/scoreApp/addStudentCardPoints", call -> {
            JsonObject student = server.data.studentBy("studentId", call.param("studentId"));
            if (student == null || !student.equals(call.student)) {
                return fail("1001", "学生不存在");
            }
            JsonObject card = null;
            for (JsonElement each : server.data.file("cards").getAsJsonArray()) {
                JsonObject c = each.getAsJsonObject();
                if (c.get("batchNo").getAsString().equals(call.param("batchNo")) && c.get("pass").getAsString().equals(call.param("pass"))
                        && (call.param("id") == null || call.param("id").isEmpty() || c.get("id").getAsString().equals(call.param("id")))) {
                    card = c;
                }
            }
            if (card == null) {
                return fail("3001", "积分卡无效，请检查后再扫");
            }
            if (card.has("usedBy")) {
                return fail("3002", "这张积分卡已经用过了");
            }
            int points = card.get("points").getAsInt();
            int sum = Integer.parseInt(student.get("score").getAsString()) + points;
            card.addProperty("usedBy", call.param("studentId"));
            student.addProperty("score", String.valueOf(sum));
            JsonObject row = new JsonObject();
            row.addProperty("studentId", call.param("studentId"));
            row.addProperty("ruleName", "积分卡充值");
            row.addProperty("rule", "积分卡 " + card.get("batchNo").getAsString());
            row.addProperty("points", points);
            row.addProperty("createDate", System.currentTimeMillis());
            server.data.file("points").getAsJsonArray().add(row);
            JsonObject bean = row.deepCopy();
            bean.addProperty("pointsSum", sum);
            bean.addProperty("insert", true);
            return ok(bean);
        });
    }

    /**
     * The rows of page pageNo (from 1) of pageSize rows, newest first.
     */
    private static JsonObject page(List<JsonObject> rows, StandInServer.Call call) {
        rows.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
        int size = Integer.parseInt(call.param("pageSize"));
        int from = Math.min(rows.size(), (Integer.parseInt(call.param("pageNo")) - 1) * size);
        JsonArray page = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + size))) {
            page.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("rows", page);
        return data;
    }
}
