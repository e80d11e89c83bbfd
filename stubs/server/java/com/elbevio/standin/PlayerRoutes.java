package com.elbevio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's hosts of the live player (weiduan): the quality reports (report/), the line
 * lookups of ChinaNetCenter (ngb/) and Aliyun (httpdns/dns_resolve_stream), which resolve the
 * line's host for real, and the log upload (lessons/tool/clientdebugfile/). Reports and uploads
 * are kept for reading back. It also stands in for the CDN the lines point at: a TCP port that
 * reads the play URL "rtmp://host:port/line/stream" as one line and sends a steady byte stream
 * while the stream is published and the line works; it speaks no RTMP, as the stand-in player
 * (stubs/native) only counts bytes. Publishing, and a line's failure or stall, are set here, as
 * the teacher's console and the CDN's troubles would.
 */
public class PlayerRoutes {

    private static final int CHUNK = 4096;
    private static final int CHUNK_MILLIS = 40;

    private final String host;
    private final int port;
    private final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<JsonObject>());
    private final List<Map<String, byte[]>> uploads = Collections.synchronizedList(new ArrayList<Map<String, byte[]>>());
    private final List<String> plays = Collections.synchronizedList(new ArrayList<String>());
    private final Set<String> published = ConcurrentHashMap.newKeySet();
    private final Set<String> failed = ConcurrentHashMap.newKeySet();
    private final Set<String> stalled = ConcurrentHashMap.newKeySet();
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private ServerSocket cdn;

    PlayerRoutes(StandInServer server, String host, int port) {
        this.host = host;
        this.port = port;
        server.openRoute("report/", call -> {
            JsonObject report = JsonParser.parseString(call.bodyText()).getAsJsonObject();
            String data = new String(Base64.getDecoder().decode(report.get("data").getAsString()), StandardCharsets.UTF_8);
            report.add("data", JsonParser.parseString(data));
            reports.add(report);
            return OnlineRoutes.answer(0, "", null);
        });
        server.rawRoute("ngb/", call -> {
            URI url = URI.create(call.headers.get("ws_url"));
            String ip = InetAddress.getByName(url.getHost()).getHostAddress();
            return (url.getScheme() + "://" + ip + (url.getPort() < 0 ? "" : ":" + url.getPort()) + url.getRawPath() + "\n")
                    .getBytes(StandardCharsets.UTF_8);
        });
        server.openRoute("httpdns/dns_resolve_stream", call -> {
            JsonArray urls = new JsonArray();
            for (InetAddress address : InetAddress.getAllByName(call.param("host"))) {
                urls.add(address.getHostAddress());
            }
            JsonObject answer = new JsonObject();
            answer.add("urls", urls);
            return answer;
        });
        server.openRoute("lessons/tool/clientdebugfile/", call -> {
            uploads.add(parts(call));
            return OnlineRoutes.answer(0, "", null);
        });
    }

    /**
     * A multipart form's parts by name.
     */
    private static Map<String, byte[]> parts(StandInServer.Call call) {
        String type = call.headers.get("content-type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : body.split(boundary)) {
            int start = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (start < 0 || name < 0 || name > start) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            parts.put(key, part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    void start() throws IOException {
        cdn = new ServerSocket();
        cdn.setReuseAddress(true);
        cdn.bind(new InetSocketAddress(host, port));
        Thread accept = new Thread(() -> {
            while (!cdn.isClosed()) {
                try {
                    final Socket socket = cdn.accept();
                    open.add(socket);
                    new Thread(() -> serve(socket), "cdn-stream").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "cdn");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            cdn.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : open) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket own = socket) {
            InputStream in = own.getInputStream();
            ByteArrayOutputStream request = new ByteArrayOutputStream();
            for (int c; (c = in.read()) >= 0 && c != '\n'; ) {
                request.write(c);
            }
            String url = request.toString("UTF-8");
            plays.add(url);
            String[] path = URI.create(url).getPath().split("/");
            String line = path.length > 1 ? path[1] : "";
            String stream = path[path.length - 1];
            OutputStream out = own.getOutputStream();
            byte[] chunk = new byte[CHUNK];
            while (published.contains(stream) && !failed.contains(line)) {
                if (!stalled.contains(line)) {
                    out.write(chunk);
                    out.flush();
                }
                Thread.sleep(CHUNK_MILLIS);
            }
        } catch (IOException | InterruptedException | IllegalArgumentException ignored) {
        } finally {
            open.remove(socket);
        }
    }

    /**
     * The URL of a line's stream.
     */
    public String url(String line, String stream) {
        return "rtmp://" + host + ":" + port + "/" + line + "/" + stream;
    }

    /**
     * A teacher starts or ends sending a stream (its name is the teacher's channel).
     */
    public void publish(String stream, boolean on) {
        if (on) {
            published.add(stream);
        } else {
            published.remove(stream);
        }
    }

    public boolean isPublished(String stream) {
        return published.contains(stream);
    }

    /**
     * A line that refuses its streams and drops the ones it sends.
     */
    public void failLine(String line) {
        failed.add(line);
    }

    /**
     * A line that keeps its streams open but sends nothing.
     */
    public void stallLine(String line) {
        stalled.add(line);
    }

    public void restoreLine(String line) {
        failed.remove(line);
        stalled.remove(line);
    }

    /**
     * The play URLs asked for, in order.
     */
    public List<String> plays() {
        synchronized (plays) {
            return new ArrayList<>(plays);
        }
    }

    /**
     * The quality reports (cmd_id 350) whose data has this action, in the order they came.
     */
    public List<JsonObject> reports(String action) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (reports) {
            for (JsonObject report : reports) {
                if ("350".equals(report.get("cmd_id").getAsString())
                        && action.equals(report.getAsJsonObject("data").get("action").getAsString())) {
                    found.add(report);
                }
            }
        }
        return found;
    }

    /**
     * The log uploads, each its form's parts by name ("dump" is the zip).
     */
    public List<Map<String, byte[]>> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }
}
