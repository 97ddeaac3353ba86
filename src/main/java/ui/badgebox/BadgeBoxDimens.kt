package ui.badgebox

import units.toDimension

internal object BadgeBoxDimens {
    /**
     * Converted once when the object is first used.
     */
    val badgeSize: Float = 32.toDimension()
}
