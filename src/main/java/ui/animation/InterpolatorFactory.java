/*
 * Builds Android PathInterpolator instances from two cubic Bézier control points; the public
 * method forwards to a nested helper.
 */
package ui.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InterpolatorFactory {

    static class PathInterpolatorFactory {
        /**
         * The curve's endpoints are fixed at (0,0) and (1,1); only the two inner control points
         * are passed.
         */
        static Interpolator create(float controlX1, float controlY1, float controlX2, float controlY2) {
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        }
    }

    public static Interpolator createPathInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        return PathInterpolatorFactory.create(controlX1, controlY1, controlX2, controlY2);
    }
}
