package com.zvidia.pomelo.c;

/**
 * Stand-in for the pomelo client's error handler.
 */
public interface d {
    void a(Exception e);
}
