/*
 * Passes a name, primaries, white point, the two transfer functions and the valid min to max range
 * straight to the ColorSpace.Rgb constructor. oetf is given before eotf, in the same order as that
 * constructor.
 */
package app.graphics;

import android.graphics.ColorSpace;

import java.util.function.DoubleUnaryOperator;

/** Factory for RGB color spaces with custom transfer functions. */
public final class ParametricColorSpaceFactory {
    public static ColorSpace.Rgb createParametricRgb(
            final String name,
            final float[] primaries,
            final float[] white,
            final DoubleUnaryOperator oetf,
            final DoubleUnaryOperator eotf,
            final float min,
            final float max) {
        return new ColorSpace.Rgb(name, primaries, white, oetf, eotf, min, max);
    }
}
