/*
 * Stand-in for the glide-transformations library (Glide 3 line), which no registry serves.
 * The name is the one its caller uses. Used for the rounded corner type, which gives no
 * radius: rounds the corners with a radius of an eighth of the shorter side.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class d extends BitmapTransformation {

    public d(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        float radius = Math.min(source.getWidth(), source.getHeight()) / 8f;
        return RoundedCornersTransformation.roundCorners(source, radius, 0);
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
