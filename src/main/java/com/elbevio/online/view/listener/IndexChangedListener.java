/*
 * Single-method callback that receives the new integer index when it changes.
 */
package com.elbevio.online.view.listener;

public interface IndexChangedListener {
    void onIndexChanged(int index);
}
