package com.zvidia.pomelo.c;

import org.json.JSONObject;

/**
 * Stand-in for the pomelo client's handshake handler: the server accepted the connection.
 */
public interface e {
    void a(g client, JSONObject handshake);
}
