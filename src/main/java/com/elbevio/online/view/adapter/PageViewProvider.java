/*
 * Gives access to page views by position and to their count.
 */
package com.elbevio.online.view.adapter;

import android.view.View;

public interface PageViewProvider {
    View getView(int pos);
    int getCount();
}
