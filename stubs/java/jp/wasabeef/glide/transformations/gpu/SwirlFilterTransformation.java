/*
 * Stand-in for the glide-transformations library (Glide 3 line), which no registry serves:
 * twists the picture around a centre (given as a fraction of width and height). Within the
 * radius (a fraction of the shorter side) each pixel is turned by up to angle half-turns,
 * most at the centre and none at the rim.
 */
package jp.wasabeef.glide.transformations.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class SwirlFilterTransformation extends BitmapTransformation {

    private final float radius;
    private final float angle;
    private final PointF center;

    public SwirlFilterTransformation(Context context, float radius, float angle, PointF center) {
        super(context);
        this.radius = radius;
        this.angle = angle;
        this.center = center;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        source.getPixels(in, 0, width, 0, 0, width, height);
        float centerX = center.x * width;
        float centerY = center.y * height;
        float reach = radius * Math.min(width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = x - centerX;
                float dy = y - centerY;
                double distance = Math.sqrt(dx * dx + dy * dy);
                int sourceX = x;
                int sourceY = y;
                if (distance < reach) {
                    double share = (reach - distance) / reach;
                    double turn = angle * share * share * Math.PI;
                    double cos = Math.cos(turn);
                    double sin = Math.sin(turn);
                    sourceX = (int) Math.round(centerX + dx * cos - dy * sin);
                    sourceY = (int) Math.round(centerY + dx * sin + dy * cos);
                    sourceX = Math.max(0, Math.min(width - 1, sourceX));
                    sourceY = Math.max(0, Math.min(height - 1, sourceY));
                }
                out[y * width + x] = in[sourceY * width + sourceX];
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + "(radius=" + radius + ", angle=" + angle + ", center="
                + center.x + "," + center.y + ")";
    }
}
