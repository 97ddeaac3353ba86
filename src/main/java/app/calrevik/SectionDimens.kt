package app.calrevik

import y3.i_2

object SectionDimens {
    val imageHeight = i_2.w(193f)
    val iconSize = i_2.w(24f)
    val tileHeight = i_2.w(220f)
    /**
     * Min and max are the same value, so tile width never varies.
     */
    val minWidth = i_2.w(120f)
    val maxWidth = i_2.w(120f)
    val padding = i_2.w(15f)
    val gap = i_2.w(3f)
    val borderWidth = i_2.w(1f)
}
