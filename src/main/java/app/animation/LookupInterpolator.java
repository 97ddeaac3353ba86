/*
 * Maps an animation fraction to a value by blending the two neighbouring entries of a sample table
 * spread evenly over 0..1. Inputs at or beyond either end clamp to exactly 0 or 1, not to the
 * table's first or last value.
 */
package app.animation;

import android.view.animation.Interpolator;

/**
 * Interpolator that linearly interpolates between the evenly spaced values of a lookup table.
 */
abstract class LookupInterpolator implements Interpolator {

    private final float[] values;
    private final float step;

    protected LookupInterpolator(float[] values) {
        this.values = values;
        // Input spacing between neighbouring samples. For example, 5 values give 1 / 4 = 0.25.
        this.step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0f) {
            return 0f;
        }

        // This is the index of the lower sample, capped at length - 2 so that position + 1 stays
        // in bounds. With 5 values and input 0.6, (int)(0.6 * 4) = 2, so values[2] and values[3]
        // are blended.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);

        float quantized = position * step;
        float difference = input - quantized;
        // Fraction of the way from the lower sample to the next one. For input 0.6: quantized =
        // 0.5, difference = 0.1, weight = 0.4.
        float weight = difference / step;

        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
