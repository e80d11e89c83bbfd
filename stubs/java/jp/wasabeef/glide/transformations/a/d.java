/*
 * Stand-in for the glide-transformations library (Glide 3 line), which no registry serves.
 * The name is the one its caller uses. Used for the contrast option, which gives no amount:
 * raises the contrast by half about mid grey.
 */
package jp.wasabeef.glide.transformations.a;

import android.content.Context;

import jp.wasabeef.glide.transformations.ColorMatrixTransformation;

public class d extends ColorMatrixTransformation {

    private static final float CONTRAST = 1.5f;

    public d(Context context) {
        super(context, scaleAndOffset(CONTRAST, 128 * (1 - CONTRAST)), "contrast=" + CONTRAST);
    }
}
