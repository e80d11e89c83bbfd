/*
 * Declares one no-argument callback, onDone, with no result.
 */
package com.elbevio.cloudlearning.answer.question.playback;

public interface ActionListener {
    void onDone();
}
