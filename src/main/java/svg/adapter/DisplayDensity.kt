/*
 * Returns the display density scale factor from the context's current resources.
 */
package svg.adapter

import android.content.Context

internal fun Context.getDensity(): Float {
    return resources.displayMetrics.density
}
