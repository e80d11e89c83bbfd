/*
 * Root listener whose onError accepts any number of int codes, including none.
 */
package com.elbevio.online.model.callback;

public interface BaseCallback {

    void onError(int... ints);
}
