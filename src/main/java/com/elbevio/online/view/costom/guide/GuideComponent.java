package com.elbevio.online.view.costom.guide;

import android.content.Context;
import android.view.View;

/**
 * A hint shown below the guide's hole.
 */
public interface GuideComponent {
    View getView(Context context);
}
