package y0;

import android.view.inputmethod.EditorBoundsInfo;

/**
 * Creates new {@link EditorBoundsInfo.Builder} instances.
 */
public final class w0_2 {
    /**
     * Returns a new builder each call; EditorBoundsInfo needs API 34.
     */
    public static EditorBoundsInfo.Builder a() {
        return new EditorBoundsInfo.Builder();
    }
}
