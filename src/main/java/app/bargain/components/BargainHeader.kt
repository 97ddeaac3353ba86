/*
 * Draws the bargain sheet's title bar: a centered bold title, a close button on the right that
 * calls onDismiss, and a strong bottom border. All three share one Box, so they overlap and are
 * placed by alignment, not laid out in a row.
 */
package app.bargain.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.bargain.ui.BargainDimens
import theme.ThemeTokens

@Composable
internal fun BargainHeader(
    title: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The title fills the width with equal extraLarge padding on both sides, which keeps the
        // text centered across the whole bar while the close button is pinned over the right side.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = ThemeTokens.spacing.extraLarge(),
                    vertical = ThemeTokens.spacing.small()
                ),
            text = title,
            color = ThemeTokens.colors.text().neutral().base(),
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.title().medium().bold()
        )

        IconButton(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(
                    horizontal = ThemeTokens.spacing.medium(),
                    vertical = ThemeTokens.spacing.extraSmall()
                )
                .size(BargainDimens.sectionSpacing),
            onClick = onDismiss,
            content = BargainHeaderSingletons.closeIconContent
        )

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            thickness = ThemeTokens.shapes.border().thin(),
            color = ThemeTokens.colors.border().neutral().strong()
        )
    }
}
