package app.bitmap;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/**
 * Sets the preferred color space on bitmap decode options.
 */
public final class BitmapColorSpaces {

    /**
     * @param options The options used to decode the bitmap.
     * @param colorSpace The color space to prefer.
     */
    public static void setPreferredColorSpace(
            BitmapFactory.Options options,
            ColorSpace colorSpace
    ) {
        // Only sets the preference; the decoder may still pick another color space.
        options.inPreferredColorSpace = colorSpace;
    }
}
