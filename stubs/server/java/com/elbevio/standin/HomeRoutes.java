package com.elbevio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static com.elbevio.standin.StandInServer.fail;
import static com.elbevio.standin.StandInServer.ok;

/**
 * The stand-in's home paths: the student's classes, a class's courses and a course's status. The
 * open course whose status a student asks for is the one they enter; a class's course list
 * chooses the course the student last entered there (courses.json's chooseCourseId before any).
 */
public class HomeRoutes {

    /**
     * The course each student last entered, by student id and class id.
     */
    private final Map<String, String> entered = new HashMap<>();

    HomeRoutes(final StandInServer server) {
        server.route("api/ipsHomeApp/queryClassListByStudent", call -> {
            JsonElement classes = server.data.file("classes").getAsJsonObject().get(call.student.get("studentId").getAsString());
            return ok(classes == null ? new JsonArray() : classes);
        });
        server.route("api/ipsmainApp/queryCourseListNew", call -> {
            JsonElement courses = server.data.file("courses").getAsJsonObject().get(call.param("classId"));
            if (courses == null) {
                return fail("4001", "班级不存在");
            }
            JsonObject list = courses.getAsJsonObject().deepCopy();
            String chosen = entered.get(studentInClass(call));
            if (chosen != null) {
                list.addProperty("chooseCourseId", chosen);
            }
            return ok(list);
        });
        server.route("api/ipsmainApp/queryCourseStatus", call -> {
            JsonObject course = course(server, call.param("classId"), call.param("courseId"));
            if (course == null) {
                return fail("4002", "课程不存在");
            }
            if (course.get("isOpen").getAsInt() == 1) {
                entered.put(studentInClass(call), call.param("courseId"));
            }
            return ok(course.get("isOpen").getAsInt());
        });
    }

    static JsonObject course(StandInServer server, String classId, String courseId) {
        JsonElement list = server.data.file("courses").getAsJsonObject().get(classId);
        if (list == null) {
            return null;
        }
        for (JsonElement course : list.getAsJsonObject().getAsJsonArray("courseDtoList")) {
            if (course.getAsJsonObject().get("id").getAsString().equals(courseId)) {
                return course.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The key of the course a student last entered: student id and class id.
     */
    private static String studentInClass(StandInServer.Call call) {
        return call.student.get("studentId").getAsString() + "/" + call.param("classId");
    }
}
