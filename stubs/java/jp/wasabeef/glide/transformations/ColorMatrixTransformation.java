/*
 * Stand-in for the glide-transformations library (Glide 3 line), which no registry serves:
 * the shared base of its colour filters, which redraws the picture through a ColorMatrix.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public abstract class ColorMatrixTransformation extends BitmapTransformation {

    private final ColorMatrix matrix;
    private final String params;

    protected ColorMatrixTransformation(Context context, ColorMatrix matrix, String params) {
        super(context);
        this.matrix = matrix;
        this.params = params;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public String getId() {
        return params.isEmpty() ? getClass().getName() : getClass().getName() + "(" + params + ")";
    }

    /** A matrix that scales each colour channel by scale and then adds offset (0 to 255). */
    protected static ColorMatrix scaleAndOffset(float scale, float offset) {
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }

    protected static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }
}
