/*
 * Creates a RenderNode with the given name.
 */
package y;

import android.graphics.RenderNode;

public final class q3_2 {
    public static RenderNode a(String name) {
        return new RenderNode(name);
    }
}
