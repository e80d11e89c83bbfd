package com.zvidia.pomelo.c;

import com.zvidia.pomelo.a.a_2;

/**
 * Stand-in for the pomelo client's data handler: a push, or the answer to a request.
 */
public interface c {
    void a(a_2.a_3 message);
}
