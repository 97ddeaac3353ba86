/*
 * Draws a full-width group header band at least the minimum title height tall, with the
 * progressive title text inset from the start and vertically centred. The band colour comes from
 * the optional themed hex colour, picked for the current light or dark system theme.
 */
package ui.home.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coreui.tools.parseHexColor
import garnebex.UiGarneBex
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import theme.VallarelThemeTokens

@Composable
fun GroupTitleSection(
    title: ProgressiveText,
    color: ThemedHexColor?,
    modifier: Modifier = Modifier
) {
    val isDark = isSystemInDarkTheme()
    // A missing colour, or a null from select or value, yields null here, so the primary surface
    // colour below is used instead.
    val colorObj = color?.select(isDark)?.value?.let { hex ->
        hex.parseHexColor()
    }

    val bgColor = colorObj ?: VallarelThemeTokens.colors.surface.primary
    Box(
        modifier = modifier
            .heightIn(min = GroupTitleDimens.titleHeight)
            .fillMaxWidth()
            .background(bgColor)
    ) {
        UiGarneBex(
            text = title,
            color = VallarelThemeTokens.colors.text.secondary,
            style = VallarelThemeTokens.typography.headline.medium.bold,
            modifier = Modifier
                .padding(start = VallarelThemeTokens.spacing.large)
                .align(Alignment.CenterStart)
        )
    }
}
