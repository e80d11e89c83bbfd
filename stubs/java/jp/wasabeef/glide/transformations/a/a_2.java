/*
 * Stand-in for the glide-transformations library (Glide 3 line), which no registry serves.
 * The name is the one its caller uses. Used for the overlay option: draws a copy of the
 * picture, scaled by the given factor about its centre, over the picture itself.
 */
package jp.wasabeef.glide.transformations.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class a_2 extends BitmapTransformation {

    private final float scaleFactor;

    public a_2(Context context, float scaleFactor) {
        super(context);
        this.scaleFactor = scaleFactor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleFactor, scaleFactor, source.getWidth() / 2f, source.getHeight() / 2f);
        canvas.drawBitmap(source, matrix, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + "(scaleFactor=" + scaleFactor + ")";
    }
}
