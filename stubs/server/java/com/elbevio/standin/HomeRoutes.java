package com.elbevio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.elbevio.standin.StandInServer.fail;
import static com.elbevio.standin.StandInServer.ok;

/**
 * The stand-in's home paths: the student's classes, a class's courses and a course's status.
 */
public class HomeRoutes {

    HomeRoutes(final StandInServer server) {
        server.route("api/ipsHomeApp/queryClassListByStudent", call -> {
            JsonElement classes = server.data.file("classes").getAsJsonObject().get(call.student.get("studentId").getAsString());
            return ok(classes == null ? new JsonArray() : classes);
        });
        server.route("api/ipsmainApp/queryCourseListNew", call -> {
            JsonElement courses = server.data.file("courses").getAsJsonObject().get(call.param("classId"));
            return courses == null ? fail("4001", "班级不存在") : ok(courses);
        });
        server.route("api/ipsmainApp/queryCourseStatus", call -> {
            JsonObject course = course(server, call.param("classId"), call.param("courseId"));
            return course == null ? fail("4002", "课程不存在") : ok(course.get("isOpen").getAsInt());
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
}
