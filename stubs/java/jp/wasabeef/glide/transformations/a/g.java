/*
 * Stand-in for the glide-transformations library (Glide 3 line), which no registry serves.
 * The name is the one its caller uses. Used for the vignette option, which gives no settings:
 * darkens the picture towards its edges around the centre.
 */
package jp.wasabeef.glide.transformations.a;

import android.content.Context;
import android.graphics.PointF;

import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation;

public class g extends VignetteFilterTransformation {

    public g(Context context) {
        super(context, new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.3f, 0.75f);
    }
}
