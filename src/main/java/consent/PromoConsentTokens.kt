package consent

import androidx.compose.ui.unit.Dp
import theme.ColorGroup
import theme.ColorShades
import ui.spacing2.Spacing

/** Gap between the consent row and the continue button. */
internal val Spacing.itemGap: Dp get() = medium

/** Horizontal inset of the consent screen's content. */
internal val Spacing.screenHorizontal: Dp get() = large

/** The page background: the group's neutral shades. */
internal val ColorGroup.page: ColorShades get() = neutral
