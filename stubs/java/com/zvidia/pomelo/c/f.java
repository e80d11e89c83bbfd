package com.zvidia.pomelo.c;

/**
 * Stand-in for the pomelo client's disconnect handler: an open connection was lost or closed by
 * the server, not by the client.
 */
public interface f {
    void a();
}
