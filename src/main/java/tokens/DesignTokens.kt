package tokens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

class DesignTokens {

    val size2 = RoundedCornerShape(2.dp)
    val size4 = RoundedCornerShape(4.dp)
    val size8 = RoundedCornerShape(8.dp)
    /**
     * The number in each name is the corner radius in dp, so size12 rounds every corner by 12.dp.
     */
    val size12 = RoundedCornerShape(12.dp)
    val size16 = RoundedCornerShape(16.dp)
    val size24 = RoundedCornerShape(24.dp)
    val size32 = RoundedCornerShape(32.dp)
    val size48 = RoundedCornerShape(48.dp)
    val size96 = RoundedCornerShape(96.dp)

    // Corners rounded to 50 percent of the shape's size.
    val alpha50 = RoundedCornerShape(50)
    /**
     * Each DesignTokens instance creates its own Spacing.
     */
    val spacing: Spacing = Spacing()

    // Names the design-system tokens read: corner shapes by size, and border widths.
    val small get() = size4
    val medium get() = size8
    val large get() = size16
    val button get() = size8
    val rounded get() = alpha50
    val full get() = alpha50
    val circle get() = alpha50
    val logo get() = size8
    val borders = BorderWidths()
    val stroke get() = borders
    val borderWidth get() = borders
    val strokeWidth get() = borders
    val card get() = size8
    /** A tab's ripple and indicator bounds (the orders' tabs). */
    val tab get() = size8
    val sheet get() = size16
    val bottomSheet get() = sheet
    /** Sponsorship promos. */
    val promoShape get() = medium
    /** Text fields. */
    val field get() = small
    val snackbar get() = size8
    val chip get() = alpha50
    /** Clip of the content inside a chip. */
    val chipContent get() = chip
    val scale0 get() = size2
    val scale1 get() = size4
    val scale2 get() = size8
    val scale3 get() = size12
    val scale4 get() = size16
    val scale5 get() = size24
    val scale6 get() = size32
    val scale7 get() = size48
    val scale8 get() = size96
    val scale9 get() = alpha50
    /** The kit's numbered shape steps, the same as scale0..scale9. */
    val shape0 get() = scale0
    val shape1 get() = scale1
    val shape2 get() = scale2
    val shape3 get() = scale3
    val shape4 get() = scale4
    val shape5 get() = scale5
    val shape6 get() = scale6
    val shape7 get() = scale7
    val shape8 get() = scale8
    val shape9 get() = scale9

    fun pill() = alpha50
    /** The search field of the top bar, and surfaces such as cart item cards. */
    fun searchBar() = alpha50
    val surface get() = card
    val borderWidths get() = borders
    val container get() = card
    /** Fully rounded ends, as of a counter badge. */
    val Capsule get() = alpha50
    /** Small text labels laid over images. */
    val label get() = small
    val badge get() = small
    val pill get() = alpha50
    fun container() = card
    fun strokes() = borders

    val shape get() = card
    val imageContainer get() = small
    /** Rows that can be selected, such as a delivery slot. */
    val selectable get() = small
    val iconShape get() = small
    /** Border widths of an option tile, wider when it is selected. */
    val borderSelected get() = borders.strong
    val borderDefault get() = borders.thin

    fun button() = button
    fun border() = borders
    val border get() = borders

    class BorderWidths {
        val thin = 1.dp
        val regular = 1.dp
        val strong = 2.dp
        val emphasized get() = strong
        val zero = 0.dp
        val one get() = thin
        val two get() = strong

        fun thin() = thin
    }
}
