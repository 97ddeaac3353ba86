/*
 * Holds four layout sizes, each computed once by scaledDimension from a fixed base value.
 */
package app.sku.services

import units.scaledDimension

internal object ServiceDimens {
    val sectionSpacing: Float = scaledDimension(25)
    val itemSpacing: Float = scaledDimension(21)
    val imageWidth: Float = scaledDimension(100)
    val buttonHeight: Float = scaledDimension(40)
}
