/*
 * Exposes one LazyItemScope lambda per spacing token, space0 through space8, and each draws a row
 * through spacingRow with a numeric label, the token printed as text and the token itself as the
 * drawn size. Because the receiver is LazyItemScope, these lambdas can only be invoked inside a
 * lazy list item.
 */
package daltetia.spacing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import theme.ThemeTokens

object SpacingScaleComposables {

    /**
     * Text and size both read space0, so the printed value always matches the drawn gap; any new
     * item must keep label, dp and spacingDp on the same token.
     */
    val ComposeSpacingItem0: @Composable LazyItemScope.() -> Unit = { spacingRow(
        label = "0",
        dp = ThemeTokens.spacing.space0.toString(),
        spacingDp = ThemeTokens.spacing.space0,
    ) }

    val ComposeSpacingItem1: @Composable LazyItemScope.() -> Unit = { spacingRow(
        label = "1",
        dp = ThemeTokens.spacing.space1.toString(),
        spacingDp = ThemeTokens.spacing.space1,
    ) }

    val ComposeSpacingItem2: @Composable LazyItemScope.() -> Unit = { spacingRow(
        label = "2",
        dp = ThemeTokens.spacing.space2.toString(),
        spacingDp = ThemeTokens.spacing.space2,
    ) }

    val ComposeSpacingItem3: @Composable LazyItemScope.() -> Unit = { spacingRow(
        label = "3",
        dp = ThemeTokens.spacing.space3.toString(),
        spacingDp = ThemeTokens.spacing.space3,
    ) }

    val ComposeSpacingItem4: @Composable LazyItemScope.() -> Unit = { spacingRow(
        label = "4",
        dp = ThemeTokens.spacing.space4.toString(),
        spacingDp = ThemeTokens.spacing.space4,
    ) }

    val ComposeSpacingItem5: @Composable LazyItemScope.() -> Unit = { spacingRow(
        label = "5",
        dp = ThemeTokens.spacing.space5.toString(),
        spacingDp = ThemeTokens.spacing.space5,
    ) }

    val ComposeSpacingItem6: @Composable LazyItemScope.() -> Unit = { spacingRow(
        label = "6",
        dp = ThemeTokens.spacing.space6.toString(),
        spacingDp = ThemeTokens.spacing.space6,
    ) }

    val ComposeSpacingItem7: @Composable LazyItemScope.() -> Unit = { spacingRow(
        label = "7",
        dp = ThemeTokens.spacing.space7.toString(),
        spacingDp = ThemeTokens.spacing.space7,
    ) }

    /**
     * This is the highest step listed here, and space8 is the last token given an item.
     */
    val ComposeSpacingItem8: @Composable LazyItemScope.() -> Unit = { spacingRow(
        label = "8",
        dp = ThemeTokens.spacing.space8.toString(),
        spacingDp = ThemeTokens.spacing.space8,
    ) }

    /**
     * This private preview entry calls spacingScale with no arguments.
     */
    private val SpacingScalePreview: @Composable () -> Unit = { spacingScale() }

}
