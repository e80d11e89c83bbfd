/*
 * Callback pair that reports an on/off toggle state and a changed result string.
 */
package com.elbevio.online.view.listener;

public interface TextToggleListener {
    void onToggle(boolean on);
    void onTextChanged(String result);
}
