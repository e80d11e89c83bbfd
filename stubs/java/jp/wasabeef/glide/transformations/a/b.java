/*
 * Stand-in for the glide-transformations library (Glide 3 line), which no registry serves.
 * The name is the one its caller uses. Used for the saturation option: 0 is grey, 1 leaves
 * the colours as they are, and more makes them stronger.
 */
package jp.wasabeef.glide.transformations.a;

import android.content.Context;

import jp.wasabeef.glide.transformations.ColorMatrixTransformation;

public class b extends ColorMatrixTransformation {

    public b(Context context, float saturation) {
        super(context, saturation(saturation), "saturation=" + saturation);
    }
}
