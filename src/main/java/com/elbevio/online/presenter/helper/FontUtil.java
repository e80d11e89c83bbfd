/*
 * Applies one typeface, loaded once from the asset fonts/FZY4JW.ttf, to any TextView passed in.
 */
package com.elbevio.online.presenter.helper;

import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtil {
  private static Typeface typeface;

  public static void applyFont(TextView textView) {
    // Loaded with the first caller's context and cached statically; later calls reuse it whatever
    // their context.
    if (typeface == null) {
      typeface = Typeface.createFromAsset(
          textView.getContext().getAssets(), "fonts/FZY4JW.ttf");
    }
    textView.setTypeface(typeface);
  }
}
