package geometry

import androidx.compose.runtime.Stable
import androidx.compose.ui.util.packFloats

/**
 * Short-form creator function for a [Size2].
 */
@Stable
public fun createSize(width: Float, height: Float): Size2 {
    // Width goes in the high 32 bits, height in the low: createSize(3f, 4f).width is 3f.
    return Size2(packFloats(width, height))
}

/**
 * Returns an offset representing the center point of this size.
 */
@Stable
public fun Size2.toCenter(): Offset = Offset(width / 2, height / 2)

/**
 * Get the [Rect2] that starts at [Offset.Zero] and has the size of this.
 */
@Stable
public fun Size2.toRect(): Rect2 = Rect2(offset = Offset.Zero, size = this)
