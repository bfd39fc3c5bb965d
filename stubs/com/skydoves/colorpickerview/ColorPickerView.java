// Stand-in for the bundled colour picker view: d is the palette image, d(x, y) the palette colour under a view point.
package com.skydoves.colorpickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ColorPickerView extends FrameLayout {
    public ImageView d;

    public ColorPickerView(Context context) {
        super(context);
        d = new ImageView(context);
        d.setScaleType(ImageView.ScaleType.MATRIX);
        addView(d, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The palette pixel under (x, y), or 0 (transparent) outside the palette. */
    public int d(float x, float y) {
        Drawable drawable = d.getDrawable();
        Matrix inverse = new Matrix();
        d.getImageMatrix().invert(inverse);
        float[] point = {x - d.getLeft(), y - d.getTop()};
        inverse.mapPoints(point);
        if (!(drawable instanceof BitmapDrawable) || point[0] < 0 || point[1] < 0) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (point[0] >= bitmap.getWidth() || point[1] >= bitmap.getHeight()) {
            return 0;
        }
        return bitmap.getPixel((int) point[0], (int) point[1]);
    }
}
