/*
 * Holds window bounds together with a density and compares them by value: equal when the wrapped
 * bounds are equal and the densities compare equal. The bounds Rect is produced from the wrapped
 * value on every read.
 */
package app.windowmetrics

import android.graphics.Rect
import j8.a_2

class WindowMetrics internal constructor(
    private val _bounds: a_2,
    private val density: Float
) {
    constructor(bounds: Rect, density: Float) : this(a_2(bounds), density)
    val bounds: Rect
        get() = _bounds.a()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (WindowMetrics::class.java != other?.javaClass) return false
        other as WindowMetrics
        if (_bounds != other._bounds) return false
        return density == other.density
    }

    override fun hashCode(): Int {
        return _bounds.hashCode() * 31 + density.hashCode()
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$_bounds, density=$density)"
    }
}
