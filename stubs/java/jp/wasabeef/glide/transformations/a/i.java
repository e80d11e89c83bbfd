/*
 * Stand-in for the glide-transformations library (Glide 3 line), which no registry serves.
 * The name is the one its caller uses. Used for the invert option: turns each colour into its
 * opposite, leaving transparency as it is.
 */
package jp.wasabeef.glide.transformations.a;

import android.content.Context;

import jp.wasabeef.glide.transformations.ColorMatrixTransformation;

public class i extends ColorMatrixTransformation {

    public i(Context context) {
        super(context, scaleAndOffset(-1f, 255), "");
    }
}
