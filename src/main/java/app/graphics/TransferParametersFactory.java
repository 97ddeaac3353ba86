/*
 * Forwards seven coefficients, a to g, in order to ColorSpace.Rgb.TransferParameters. Swapping any
 * two arguments gives a different curve without raising an error.
 */
package app.graphics;

import android.graphics.ColorSpace;

/** Factory for color-space transfer parameters. */
public final class TransferParametersFactory {
    public static ColorSpace.Rgb.TransferParameters createTransferParameters(
            final double a,
            final double b,
            final double c,
            final double d,
            final double e,
            final double f,
            final double g
    ) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }
}
