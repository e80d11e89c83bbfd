/*
 * Stand-in for the glide-transformations library (Glide 3 line), which no registry serves.
 * The name is the one its caller uses. Used for the brightness option: adds the given amount
 * (-1 for black to 1 for white) to each colour channel.
 */
package jp.wasabeef.glide.transformations.a;

import android.content.Context;

import jp.wasabeef.glide.transformations.ColorMatrixTransformation;

public class e extends ColorMatrixTransformation {

    public e(Context context, float brightness) {
        super(context, scaleAndOffset(1f, brightness * 255), "brightness=" + brightness);
    }
}
