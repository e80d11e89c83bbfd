/*
 * Delivers a single int result to the caller through onResult.
 */
package com.elbevio.cloudlearning.viewtools.callback;

public interface IntCallback {
    void onResult(int value);
}
