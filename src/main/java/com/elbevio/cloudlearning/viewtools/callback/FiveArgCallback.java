/*
 * Receives an answer result: chosen id and content, correct id, count, content.
 */
package com.elbevio.cloudlearning.viewtools.callback;

public interface FiveArgCallback {
    void onResult(int id, String content, int correctId, int correctNum, String correctContent);
}
