/*
 * Stand-in for the glide-transformations library (Glide 3 line), which no registry serves.
 * The name is the one its caller uses. Used for the sepia option: turns the picture grey and
 * then warms it by toning down green and more so blue.
 */
package jp.wasabeef.glide.transformations.a;

import android.content.Context;
import android.graphics.ColorMatrix;

import jp.wasabeef.glide.transformations.ColorMatrixTransformation;

public class f extends ColorMatrixTransformation {

    public f(Context context) {
        super(context, sepia(), "");
    }

    private static ColorMatrix sepia() {
        ColorMatrix matrix = saturation(0f);
        ColorMatrix warm = new ColorMatrix();
        warm.setScale(1f, 0.85f, 0.65f, 1f);
        matrix.postConcat(warm);
        return matrix;
    }
}
