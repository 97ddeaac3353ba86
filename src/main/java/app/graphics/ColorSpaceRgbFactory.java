/*
 * Passes the name, primaries, white point and transfer parameters straight to the ColorSpace.Rgb
 * constructor. Nothing is checked or cached here.
 */
package app.graphics;

import android.graphics.ColorSpace;

/** Factory for RGB color spaces. */
public final class ColorSpaceRgbFactory {
    public static ColorSpace.Rgb createRgb(
            final String name,
            final float[] primaries,
            final float[] white,
            final ColorSpace.Rgb.TransferParameters params
    ) {
        return new ColorSpace.Rgb(name, primaries, white, params);
    }
}
