package com.zvidia.pomelo.c;

/**
 * Stand-in for the pomelo client's close handler: the close code, its reason, and whether the
 * server closed it.
 */
public interface b {
    void a(int code, String reason, boolean remote);
}
