package com.elbevio.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the live room's pomelo messaging server, which can't be had: one WebSocket server
 * that is both the gate (queryEntry names the connector, here itself) and the connector (enter
 * joins a channel). It speaks the JSON frames of the pomelo client stand-in. The teacher's
 * console is another program; a run pushes as the teacher would with chat, kick and drop.
 */
public class PomeloStandIn extends WebSocketServer {

    private final String host;
    private final CountDownLatch started = new CountDownLatch(1);
    /**
     * Java-WebSocket's selector can overwrite the write demand of an answer sent while it ends the
     * connection's last write, and the answer stays unsent; this renews such demands.
     */
    private final ScheduledExecutorService flusher = Executors.newSingleThreadScheduledExecutor();

    /**
     * What a connection entered with: uid, rid (the channel), rtype, classid, ...
     */
    private static class Entry {
        JsonObject user;
    }

    public PomeloStandIn(String host, int port) {
        super(new InetSocketAddress(host, port));
        this.host = host;
        setReuseAddr(true);
    }

    public void begin() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
        flusher.scheduleWithFixedDelay(this::flush, 20, 20, TimeUnit.MILLISECONDS);
    }

    public void end() throws InterruptedException {
        flusher.shutdownNow();
        stop(1000);
    }

    private void flush() {
        for (WebSocket conn : getConnections()) {
            if (conn.hasBufferedData()) {
                onWriteDemand(conn);
            }
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Entry());
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String type = message.get("type").getAsString();
        if ("handshake".equals(type)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("type", "handshake");
            answer.addProperty("code", 200);
            conn.send(answer.toString());
        } else if ("request".equals(type)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("type", "response");
            answer.add("id", message.get("id"));
            answer.add("body", request(conn, message.get("route").getAsString(), message.getAsJsonObject("body")));
            conn.send(answer.toString());
        }
    }

    private JsonObject request(WebSocket conn, String route, JsonObject body) {
        JsonObject answer = new JsonObject();
        if (!body.has("uid") || !body.has("rid")) {
            answer.addProperty("code", 500);
            answer.addProperty("message", "uid and rid are needed");
        } else if ("gate.gateHandler.queryEntry".equals(route)) {
            answer.addProperty("code", 200);
            answer.addProperty("host", host);
            answer.addProperty("port", String.valueOf(getPort()));
        } else if ("connector.entryHandler.enter".equals(route)) {
            ((Entry) conn.getAttachment()).user = body;
            answer.addProperty("code", 200);
        } else {
            answer.addProperty("code", 500);
            answer.addProperty("message", "no route " + route);
        }
        return answer;
    }

    private List<WebSocket> entered(String field, String value) {
        List<WebSocket> found = new ArrayList<>();
        for (WebSocket conn : getConnections()) {
            JsonObject user = ((Entry) conn.getAttachment()).user;
            if (user != null && value.equals(user.get(field).getAsString())) {
                found.add(conn);
            }
        }
        return found;
    }

    private static String push(String route, JsonObject body) {
        JsonObject push = new JsonObject();
        push.addProperty("type", "push");
        push.addProperty("route", route);
        push.add("body", body);
        return push.toString();
    }

    /**
     * Sends a chat message ({"msg": the message's JSON text}) to the channel; returns how many
     * connections got it.
     */
    public int chat(String channel, JsonObject msg) {
        JsonObject body = new JsonObject();
        body.addProperty("msg", msg.toString());
        List<WebSocket> to = entered("rid", channel);
        for (WebSocket conn : to) {
            conn.send(push("onChat", body));
        }
        return to.size();
    }

    /**
     * Tells the user's connections they were logged in elsewhere, then closes them.
     */
    public void kick(String uid) {
        JsonObject body = new JsonObject();
        body.addProperty("reason", "kick");
        for (WebSocket conn : entered("uid", uid)) {
            conn.send(push("onKick", body));
            conn.close();
        }
    }

    /**
     * Drops every connection at once, as a lost network would.
     */
    public void drop() {
        for (WebSocket conn : getConnections()) {
            conn.closeConnection(1006, "lost");
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }
}
