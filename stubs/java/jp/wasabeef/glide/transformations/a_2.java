/*
 * Stand-in for the glide-transformations library (Glide 3 line), which no registry serves.
 * The name is the one its caller uses. Used for the centre-crop option: turns the picture by
 * the given degrees about its centre and scales it to cover the target size, cropping what
 * sticks out.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class a_2 extends BitmapTransformation {

    private final int rotation;

    public a_2(Context context, int rotation) {
        super(context);
        this.rotation = rotation;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation, source.getWidth() / 2f, source.getHeight() / 2f);
        RectF bounds = new RectF(0, 0, source.getWidth(), source.getHeight());
        matrix.mapRect(bounds);
        float scale = Math.max(outWidth / bounds.width(), outHeight / bounds.height());
        matrix.postTranslate(-bounds.centerX(), -bounds.centerY());
        matrix.postScale(scale, scale);
        matrix.postTranslate(outWidth / 2f, outHeight / 2f);
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + "(rotation=" + rotation + ")";
    }
}
