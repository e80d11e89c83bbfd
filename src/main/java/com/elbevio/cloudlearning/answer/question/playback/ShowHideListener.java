/*
 * Declares the no-argument callbacks onShow and onHide.
 */
package com.elbevio.cloudlearning.answer.question.playback;

public interface ShowHideListener {
    void onShow();
    void onHide();
}
