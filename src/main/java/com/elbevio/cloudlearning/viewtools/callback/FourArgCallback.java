/*
 * Receives an answer result: chosen id and content, correct id, content.
 */
package com.elbevio.cloudlearning.viewtools.callback;

public interface FourArgCallback {
    void onResult(int id, String content, int correctId, String correctContent);
}
