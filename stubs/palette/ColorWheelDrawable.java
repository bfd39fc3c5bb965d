// Stand-in for the bundled colour picker's HSV wheel palette: hue by angle, saturation by radius, transparent outside.
package palette;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

public class ColorWheelDrawable extends BitmapDrawable {
    public ColorWheelDrawable(Resources resources, int size) {
        super(resources, Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
        float radius = size / 2f;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                double dx = x + 0.5 - radius;
                double dy = y + 0.5 - radius;
                double distance = Math.hypot(dx, dy);
                if (distance <= radius) {
                    float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
                    getBitmap().setPixel(x, y, Color.HSVToColor(new float[] {hue, (float) (distance / radius), 1f}));
                }
            }
        }
    }
}
