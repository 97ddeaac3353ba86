package lorlevik

import dimension.dpToPx

/**
 * Pixel sizes are computed once, when the object is first accessed.
 */
internal object LorleVikDimens {

    val sizeSmall = dpToPx(30).toFloat()
    val sizeMedium = dpToPx(16).toFloat()
        get() = field

    val sizeSmall2 = dpToPx(20).toFloat()
        get() = field

    val sizeTiny = dpToPx(2).toFloat()
        get() = field

}
