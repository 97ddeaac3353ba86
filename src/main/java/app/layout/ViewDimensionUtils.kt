/*
 * Turns percentage style values into pixel sizes. Margins and paddings become Spacing insets
 * measured against a reference width or height, and content or container sizes come from
 * subtracting those insets or adding border strokes.
 */
package app.layout

import app.model3.ViewDimension
import inappmodel.Padding
import inappmodel.RqContainer
import inappmodel.VellaNixLoadingState
import inappmodel.Spacing
import inappmodel.ViewStyleOptions
import style.ComponentStyle
import style.ContainerStyle

/**
 * Width loses the start and end margins, and height loses the top and bottom margins plus the
 * vertical offset; for example, width 1000 with 5 percent margins on each side gives 900.
 */
internal fun calculateContentSize(viewCreationMeta: ViewStyleOptions,
                                  primaryContainerStyle: ComponentStyle): ViewDimension {
    val spacing = calculateMarginInsets(viewCreationMeta.dimension,
        primaryContainerStyle.margin
    )
    return ViewDimension(
        viewCreationMeta.dimension.width - spacing.start - spacing.end,
        viewCreationMeta.dimension.height - spacing.top - spacing.bottom - viewCreationMeta.verticalOffset
    )
}

/**
 * The stroke counts only when border width and border style are both set. It is scaled by
 * densityScale, truncated, doubled for the two sides, and then the excluded size is added; for
 * example, border width 1.5 at scale 2 gives 6 plus the excluded width.
 */
internal fun calculateContainerDimension(container: RqContainer, containerToExclude: ViewDimension, densityScale: Float): ViewDimension {
    val containerStyle = container.style as ContainerStyle

    val strokeWidth = containerStyle.borderWidth?.let {
        if (containerStyle.borderStyle != null) (it.value * densityScale).toInt()
        else 0
    } ?: 0

    return ViewDimension(strokeWidth * 2, strokeWidth * 2).apply {
        width += containerToExclude.width
        height += containerToExclude.height
    }
}

internal fun calculateStyleDimension(viewDimension: ViewDimension, style: ComponentStyle): ViewDimension {
    val width = percentToPixels(style.widthPercent, viewDimension.width)
    // a height of -2 is passed through unscaled
    val height = if(style.heightPercent == -2.0) {
        -2
    } else {
        percentToPixels(style.heightPercent, viewDimension.height)
    }
    return ViewDimension(width, height)
}

/**
 * Horizontal insets scale by width and vertical ones by height; a zero percent yields 0 directly.
 */
internal fun calculateMarginInsets(viewDimension: ViewDimension, margin: VellaNixLoadingState): Spacing {
    val start = if (margin.start == 0.0) 0 else percentToPixels(margin.start, viewDimension.width)
    val end = if (margin.end == 0.0) 0 else percentToPixels(margin.end, viewDimension.width)
    val top = if (margin.top == 0.0) 0 else percentToPixels(margin.top, viewDimension.height)
    val bottom = if (margin.bottom == 0.0) 0 else percentToPixels(margin.bottom, viewDimension.height)
    return Spacing(start, end, top, bottom)
}

internal fun calculatePaddingInsets(padding: Padding, viewDimension: ViewDimension): Spacing {
    val start = if (padding.start == 0.0) 0 else percentToPixels(padding.start, viewDimension.width)
    val end = if (padding.end == 0.0) 0 else percentToPixels(padding.end, viewDimension.width)
    val top = if (padding.top == 0.0) 0 else percentToPixels(padding.top, viewDimension.height)
    val bottom = if(padding.bottom == 0.0) 0 else percentToPixels(padding.bottom, viewDimension.height)
    return Spacing(start, end, top, bottom)
}

/**
 * Truncates toward zero, so 33.3 percent of 100 gives 33.
 */
internal fun percentToPixels(dimension: Double, containerReference: Int): Int {
    return (dimension * containerReference / 100).toInt()
}
