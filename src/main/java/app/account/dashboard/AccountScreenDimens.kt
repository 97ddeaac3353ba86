package app.account.dashboard

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.TextSizes
import theme.ThemeTokens
import theme.TokenColors
import tokens.DesignTokens
import ui.spacing2.Spacing

/**
 * The width that the account list's logout button takes at least.
 */
internal object AccountScreenDimens {
    val logoutButtonMinWidth: Dp = 160.dp
}

/**
 * The tiles of an items preview (UiRectangleItemsPreview): their height, the width each image tile takes at
 * least and at most, and the width the counter tile takes at least.
 */
internal object TileDimens {
    val tileHeight: Dp = 56.dp
    val minTileWidth: Dp = 40.dp
    val maxTileWidth: Dp = 72.dp
    val counterMinWidth: Dp = 40.dp
}

/**
 * Sizes of the account header's avatar and header button.
 */
internal object HeaderElementDimens {
    val imageSize: Dp = 58.dp
    val buttonSize: Dp = 40.dp
}

/*
 * Names that the account header composables read from the design tokens: the spacing steps s0
 * (the largest) to s6 and the multiples of the 4 dp step, the shapes and the colour groups; each
 * is a value that the tokens already hold, or a step of their scale.
 */
internal val Spacing.s0 get() = large
internal val Spacing.s2 get() = small
internal val Spacing.s6 get() = extraSmall
internal val Spacing.doubleX get() = small
internal val Spacing.doubleAndHalf get() = 10.dp

internal val ThemeTokens.shape get() = shapes
internal val DesignTokens.tripleAndHalf get() = RoundedCornerShape(14.dp)
internal val DesignTokens.BorderWidths.default get() = thin
internal val DesignTokens.image get() = size8
internal val DesignTokens.tile get() = size8

internal val TokenColors.textColor get() = text
internal val TokenColors.borderColor get() = border

internal val TextSizes.xSmall get() = small
