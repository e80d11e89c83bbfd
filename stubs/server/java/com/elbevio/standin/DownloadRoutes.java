package com.elbevio.standin;

import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.elbevio.standin.StandInServer.fail;
import static com.elbevio.standin.StandInServer.ok;

/**
 * The stand-in's downloads: the hot-update packages (PAN_TI holds judge.js, TIKU30PHONE the
 * question page), zipped from the files under resources/standin/hotupdate when asked for.
 */
public class DownloadRoutes {

    public static final String HOT_UPDATE_VERSION = "1.0.0";

    DownloadRoutes(StandInServer server) {
        server.route("api/hotupdateApp/getLastDistribution", call -> {
            String module = call.param("appModule");
            if (!"PAN_TI".equals(module) && !"TIKU30PHONE".equals(module)) {
                return fail("3001", "没有这个模块");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("version", HOT_UPDATE_VERSION);
            bean.addProperty("resourceUrl", AppConfig.serverUrl + "download/hotupdate/" + module + "_" + HOT_UPDATE_VERSION + ".zip");
            return ok(bean);
        });
        server.file("hotupdate/PAN_TI_" + HOT_UPDATE_VERSION + ".zip", call -> zip("hotupdate/PAN_TI", "judge.js"));
        server.file("hotupdate/TIKU30PHONE_" + HOT_UPDATE_VERSION + ".zip", call -> zip("hotupdate/TIKU30PHONE", "mobile_webview/index.html"));
    }

    /**
     * Zips the named files of a folder under resources/standin, keeping their paths.
     */
    static byte[] zip(String folder, String... names) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name));
                try (InputStream in = DownloadRoutes.class.getResourceAsStream("/standin/" + folder + "/" + name)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        zip.write(buf, 0, n);
                    }
                }
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
