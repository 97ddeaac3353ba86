/*
 * Float helpers for planar geometry: point distance, the farthest rectangle corner from a point,
 * linear interpolation, and an exact equality check over an array.
 */
package app.geometry;

public final class GeometryUtils {

    public static float distance(float x1, float y1, float x2, float y2) {
        final float dx = x2 - x1;
        final float dy = y2 - y1;
        return (float) Math.hypot(dx, dy);
    }

    /**
     * Distance from the point to the farthest of the four corners; point (0,0) against left 0, top
     * 0, right 3, bottom 4 gives corner distances 0, 3, 5 and 4, so 5.
     */
    public static float maxCornerDistance(float x, float y, float leftCorners, float topCorners, float right, float bottom) {
        return maxOfFour(
                distance(x, y, leftCorners, topCorners),
                distance(x, y, right, topCorners),
                distance(x, y, right, bottom),
                distance(x, y, leftCorners, bottom));
    }

    public static float lerp(float a, float b, float frac) {
        // Frac 0 gives a and 1 gives b; a=0, b=8, frac=0.25 gives 2. Values outside 0 to 1
        // extrapolate beyond the ends.
        return (1.0F - frac) * a + frac * b;
    }

    private static float maxOfFour(float a, float b, float c, float d) {
        // Strict comparisons send ties on to later arguments, but the returned value is the same
        // tied maximum either way.
        if (a > b && a > c && a > d) {
            return a;
        }
        if (b > c && b > d) {
            return b;
        }
        if (c > d) {
            return c;
        }
        return d;
    }

    /**
     * Empty and single-element arrays count as equal; the comparison is exact, so any NaN in an
     * array of two or more makes the result false.
     */
    public static boolean allEqual(float[] array) {
        if (array.length <= 1) {
            return true;
        }

        final float value = array[0];
        for (int i = 1; i < array.length; i++) {
            if (array[i] != value) {
                return false;
            }
        }

        return true;
    }

}
