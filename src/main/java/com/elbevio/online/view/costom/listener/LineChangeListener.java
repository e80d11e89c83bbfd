package com.elbevio.online.view.costom.listener;

import com.elbevio.online.model.bean.LivePullStreamBean;

/**
 * Told of the line picked in the line list.
 */
public interface LineChangeListener {
    void changeLine(LivePullStreamBean line);
}
