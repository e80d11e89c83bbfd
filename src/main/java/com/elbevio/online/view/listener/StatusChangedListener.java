/*
 * Callback that receives the new CLiveStatusView status whenever the status changes.
 */
package com.elbevio.online.view.listener;

import com.elbevio.online.view.costom.CLiveStatusView;

public interface StatusChangedListener {
    void onStatusChanged(CLiveStatusView.STATUS newStatus);
}
