/*
 * Stand-in for the glide-transformations library (Glide 3 line), which no registry serves:
 * a vignette. Around the centre (a fraction of width and height) the picture is untouched up
 * to start, then fades into the colour (red, green, blue from 0 to 1) until end, both
 * distances being fractions of the longer side.
 */
package jp.wasabeef.glide.transformations.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.Arrays;

public class VignetteFilterTransformation extends BitmapTransformation {

    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;

    public VignetteFilterTransformation(Context context, PointF center, float[] color, float start, float end) {
        super(context);
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);
        int edge = Color.rgb(Math.round(color[0] * 255), Math.round(color[1] * 255), Math.round(color[2] * 255));
        float unit = Math.max(width, height);
        float clearUntil = end > 0 ? Math.max(0f, Math.min(1f, start / end)) : 0f;
        Paint paint = new Paint();
        paint.setShader(new RadialGradient(center.x * width, center.y * height, Math.max(end * unit, 1f),
                new int[]{edge & 0x00ffffff, edge & 0x00ffffff, edge}, new float[]{0f, clearUntil, 1f},
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + "(center=" + center.x + "," + center.y + ", color="
                + Arrays.toString(color) + ", start=" + start + ", end=" + end + ")";
    }
}
