package com.elbevio.online.view.costom.guide.style;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elbevio.online.view.costom.guide.GuideComponent;

/**
 * The hand-in hint: a line of white text under the highlighted button.
 */
public class GuideStyle implements GuideComponent {

    @Override
    public View getView(Context context) {
        TextView hint = new TextView(context);
        hint.setText("答完了点这里交卷");
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(16);
        return hint;
    }
}
