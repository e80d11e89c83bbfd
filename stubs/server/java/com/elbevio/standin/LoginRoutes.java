package com.elbevio.standin;

import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static com.elbevio.standin.StandInServer.fail;
import static com.elbevio.standin.StandInServer.ok;

/**
 * The stand-in's login paths: student and admin login, the version check, the student's
 * details and profile, the global config, and the password reset by SMS code.
 */
public class LoginRoutes {

    private static final byte[] DES_IV = {0x01, 0x05, 0x64, 0x66, 0x72, 0x68, 0x74, 0x76};

    private final StandInServer server;
    /**
     * The last code sent to each phone, until it is used.
     */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    LoginRoutes(final StandInServer server) {
        this.server = server;
        server.logins = this;
        server.openRoute("login/ipsLoginApp/login", call -> {
            JsonObject student = server.data.studentBy("loginName", call.param("loginName"));
            if (student == null) {
                return fail("1001", "账号不存在");
            }
            if (!student.get("password").getAsString().equals(call.param("password"))) {
                return fail("1002", "账号或密码错误");
            }
            return ok(loginBean(student));
        });
        server.openRoute("login/padLoginApp/admin/login", call -> {
            JsonObject admin = find(server.data.file("admins"), "loginName", call.param("loginName"));
            if (admin == null || !admin.get("password").getAsString().equals(call.param("password"))) {
                return fail("1002", "管理员账号或密码错误");
            }
            JsonObject student = server.data.studentBy("loginName", call.param("account"));
            return student == null ? fail("1001", "学生账号不存在") : ok(loginBean(student));
        });
        server.route("api/padLoginApp/admin/studentInfo", call -> ok(studentInfo(call.student)));
        server.route("api/ipsUpdateVersionServerApp/queryAndriodUpdate", call -> {
            JsonObject version = server.data.file("version").getAsJsonObject().deepCopy();
            version.addProperty("url", AppConfig.serverUrl + "download/cloudlearning.apk");
            return ok(version);
        });
        server.route("api/neteaseImApp/getLoginAndStudentInfo", call -> {
            JsonObject student = server.data.studentBy("uid", call.param("studentId"));
            if (student == null) {
                return fail("1001", "学生不存在");
            }
            JsonObject info = new JsonObject();
            info.add("studentInfo", studentInfo(student));
            return ok(info);
        });
        server.route("api/ipsmainApp/getGlobalConfigMapListApp", call -> ok(server.data.file("config")));
        server.route("api/supplyInfoApp/getCityAndClassList", call -> ok(server.data.file("cities")));
        server.route("api/supplyInfoApp/checkUserInfo", call -> ok(studentInfo(call.student)));
        server.route("api/supplyInfoApp/updateInfo", call -> {
            JsonObject info = JsonParser.parseString(call.bodyText()).getAsJsonObject();
            JsonObject student = server.data.studentBy("uid", info.get("uid").getAsString());
            if (student == null || !student.equals(call.student)) {
                return fail("1001", "学生不存在");
            }
            student.addProperty("areaCode", info.get("areaCode").getAsString());
            student.addProperty("name", info.get("realname").getAsString());
            student.addProperty("gradeType", info.get("grid").getAsString());
            return ok(new JsonObject());
        });
        server.openRoute("us/User/SendCode", call -> {
            String phone = des(call.param("phone"));
            if (!md5("resetPwd" + call.param("phone") + AppConfig.apiSecret).equals(call.headers.get("sign"))) {
                return fail("2001", "签名错误");
            }
            if (phone == null || server.data.studentBy("phone", phone) == null) {
                return fail("2002", "该手机号未绑定账号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("[stand-in] SMS to " + phone + ": " + code);
            return ok(new JsonObject());
        });
        server.openRoute("us/User/AddValidateCode", call -> {
            String phone = des(call.param("phone"));
            String code = call.param("code");
            if (!md5(code + "resetPwd" + call.param("phone") + AppConfig.apiSecret).equals(call.headers.get("sign"))) {
                return fail("2001", "签名错误");
            }
            if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
                return fail("2003", "验证码错误");
            }
            return ok(new JsonObject());
        });
        server.openRoute("us/User/ResetPass", call -> {
            String sign = md5(call.param("code") + call.param("phone") + call.param("pwd") + AppConfig.apiSecret);
            if (!sign.equals(call.headers.get("sign"))) {
                return fail("2001", "签名错误");
            }
            String phone = des(call.param("phone"));
            String code = des(call.param("code"));
            String password = des(call.param("pwd"));
            JsonObject student = server.data.studentBy("phone", phone);
            if (student == null || code == null || !code.equals(smsCodes.get(phone))) {
                return fail("2003", "验证码错误");
            }
            smsCodes.remove(phone);
            student.addProperty("password", password);
            return ok(new JsonObject());
        });
    }

    /**
     * Logs the student in: a fresh token replaces the old one.
     */
    private JsonObject loginBean(JsonObject student) {
        student.addProperty("loginToken", UUID.randomUUID().toString());
        JsonObject bean = new JsonObject();
        bean.addProperty("errorMsg", "");
        for (String field : new String[]{"uid", "areaCode", "loginToken", "esemobAcount", "esemobPassword"}) {
            bean.add(field, student.get(field));
        }
        return bean;
    }

    private static JsonObject studentInfo(JsonObject student) {
        JsonObject info = new JsonObject();
        info.add("id", student.get("studentId"));
        for (String field : new String[]{"name", "score", "photoUrl", "gradeType"}) {
            info.add(field, student.get(field));
        }
        return info;
    }

    private static JsonObject find(JsonElement list, String field, String value) {
        for (JsonElement item : list.getAsJsonArray()) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Decrypts what the app's DesCipher encrypted, with the same key setting; null if it can't.
     */
    static String des(String text) {
        try {
            byte[] key = md5(AppConfig.apiKey).substring(0, 8).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(DES_IV));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
