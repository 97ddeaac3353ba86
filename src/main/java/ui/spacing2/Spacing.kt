package ui.spacing2

import androidx.compose.ui.unit.dp

/**
 * Each step is in dp, from 2 to 96, mostly on a 4 dp grid.
 */
class Spacing {

    val tiny = 2.dp
    val extraSmall = 4.dp
    val small = 8.dp
    val medium = 12.dp
    val large = 16.dp
    val extraLarge = 24.dp
    val huge = 32.dp
    val massive = 48.dp
    val giant = 96.dp

    // Names the design-system tokens read for the same steps.
    val xxSmall get() = tiny
    val xSmall get() = extraSmall
    val compact get() = small
    val regular get() = medium
    val sm get() = small
    val md get() = medium
    val lg get() = large
    val xLarge get() = extraLarge
    val item get() = medium
    val inner get() = small
    val content get() = large
    /** Padding at the ends of a sheet's top bar. */
    val barHorizontal get() = small
    val screen get() = large
    val section get() = extraLarge
    val zero get() = 0.dp
    /** Default horizontal and vertical padding of a row. */
    val horizontal get() = large
    val vertical get() = small
    val one get() = tiny
    val two get() = extraSmall
    val three get() = small
    val four get() = medium
    val five get() = large
    val six get() = extraLarge
    val seven get() = huge
    val eight get() = massive
    /** The numbered steps of the kit's spacing scale, 0 to 8. */
    val space0 get() = zero
    val space1 get() = one
    val space2 get() = two
    val space3 get() = three
    val space4 get() = four
    val space5 get() = five
    val space6 get() = six
    val space7 get() = seven
    val space8 get() = eight
    /** Padding of one step on all four sides. */
    val allLarge get() = large

    /** Padding inside a card or tile around its content. */
    val contentPadding get() = content
    /** Padding below a card's last row. */
    val bottomPadding get() = large
    /** Padding around an image inside its frame. */
    val imagePadding get() = small
    /** Inset of text laid over a full-width card's image. */
    val cardInset get() = large
    /** Padding of the text inside a badge. */
    val badgeHorizontal get() = extraSmall
    val badgeVertical get() = tiny
    /** Gap between buttons that stand side by side in a section. */
    val buttonGap get() = small
    /** Gap between the rows of a header box, and the box's own bottom padding. */
    val contentGap get() = small
    val verticalBox get() = medium
    /** Padding around an icon inside a round button, around a loader and between items of a row. */
    val iconPadding get() = small
    val loaderPadding get() = extraSmall
    val itemSpacing get() = small

    val xxxSmall get() = 1.dp
    val xsmall get() = xSmall
    val xlarge get() = xLarge
    val spacingSmall get() = small
    val spacingMedium get() = medium
    val spacingLarge get() = large
    /** Padding around and between the parts of a filter tile. */
    val itemPadding get() = small
    val imageItemPadding get() = small
    val imageTopPadding get() = small
    val textHorizontalPadding get() = medium
    val contentHorizontal get() = large
    val contentVertical get() = small
    /** Height of a filter tile's name line. */
    val nameHeight get() = extraLarge
    val checkIconSize get() = large
    /** Gap between a top bar's edge and its title, and between title and its neighbours. */
    val horizontalMargin get() = large
    val titleSpacing get() = extraSmall
    val chipTop get() = extraSmall
    val chipBottom get() = extraSmall
    val buttonStartPadding get() = large
    val buttonEndPadding get() = small

    fun vertical() = vertical
    fun horizontal() = horizontal
    fun extraSmall() = extraSmall
    fun xSmall() = xSmall
    fun small() = small
    fun medium() = medium
    fun large() = large
    fun extraLarge() = extraLarge
    fun regular() = regular
    fun gap() = small
    /** Insets of the top bar: its edge, the search field's icon and text. */
    val x2 get() = small
    val edge get() = large
    fun iconStart() = medium
    fun iconVertical() = small
    fun textStart() = small
    /** Gap between the items of a row (radio, icon, text). */
    val itemGap get() = small
    /** Gaps of the cart's package options: inside an option, in its header row, between options. */
    val optionContent get() = small
    val optionRow get() = small
    val optionList get() = medium
    /** Bullet lists: the icon's top inset, the gap between rows and beside the text. */
    fun iconTopPadding() = tiny
    fun itemGap() = itemGap
    fun textPadding() = small
    val standard get() = medium
    /** Insets of a sheet's content and the gaps between its rows. */
    val horizontalPadding get() = large
    val verticalPadding get() = small
    val outerPadding get() = small
    val px12 get() = medium
    /** The locker sheet's gaps: around its title, between its sections, rows, icons and buttons. */
    val titlePadding get() = large
    val sectionSpacing get() = large
    val elementSpacing get() = small
    val iconSpacing get() = medium
    val buttonSpacing get() = small
}
