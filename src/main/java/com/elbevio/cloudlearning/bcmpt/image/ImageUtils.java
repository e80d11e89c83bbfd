/*
 * Loads images into an ImageView through the library ImageLoader, either from a URL using one
 * drawable as both placeholder and error image, or from a drawable resource.
 */
package com.elbevio.cloudlearning.bcmpt.image;

import android.widget.ImageView;

import com.elbevio.bclib.imageloader.loader.ImageLoader;

public class ImageUtils {


    /**
     * The same drawable shows while the URL loads and stays if loading fails.
     */
    public static void loadUrl(ImageView imageView, String imgUrl, int errorResId) {
        ImageLoader.createBuilder(imageView.getContext())
                .url(imgUrl)
                .error(errorResId)
                .placeholder(errorResId)
                .into(imageView);
    }

    public static void loadResource(ImageView imageView, int drawableId) {
        ImageLoader.createBuilder(imageView.getContext())
                .resId(drawableId)
                .into(imageView);
    }
}
