/*
 * Declares the attach and detach callbacks onAttach and onDetach.
 */
package com.elbevio.cloudlearning.answer.question.playback;

public interface Lifecycle {
    void onAttach();
    void onDetach();
}
