/*
 * Wraps the BlendModeColorFilter constructor in a static method that takes a color int and a blend
 * mode, and adds no logic of its own.
 */
package app.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

/** Factory for blend-mode color filters. */
public final class BlendModeFactory {
    public static BlendModeColorFilter createBlendModeColorFilter(
            final int color,
            final BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
