/*
 * Delivers a single int value to the caller through onValue.
 */
package com.elbevio.cloudlearning.viewtools.callback;

public interface IntValueCallback {
    void onValue(int value);
}
