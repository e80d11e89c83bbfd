/*
 * Stand-in for the glide-transformations library (Glide 3 line), which no registry serves.
 * The name is the one its caller uses. Used for the tint option, which gives no colour:
 * turns the picture grey.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;

public class e extends ColorMatrixTransformation {

    public e(Context context) {
        super(context, saturation(0f), "");
    }
}
