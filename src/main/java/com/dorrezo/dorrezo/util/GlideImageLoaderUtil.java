package com.dorrezo.dorrezo.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class GlideImageLoaderUtil {

    /**
     * Draws the view, as laid out now, into a new bitmap of its size. The view must have been
     * laid out (width and height above 0).
     */
    public static Bitmap createViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
