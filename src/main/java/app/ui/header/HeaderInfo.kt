/*
 * Renders header info items as a centered, wrapping row in list order. Text items show as small
 * secondary-colored centered text, and gap items show as a dot in the same color. A list that
 * alternates text and gaps therefore reads like short phrases separated by bullets.
 */
package app.ui.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import theme.VallarelThemeTokens
import u40.HeaderInfoUiItem
import garnebex.UiGarneBex

@Composable
fun HeaderInfo(
    uiItem: List<HeaderInfoUiItem>,
    modifier: Modifier = Modifier,
) {
    // FlowRow moves items to a new line when the width runs out. spacedBy with CenterHorizontally
    // puts a small gap between neighbours and centers each line as a group.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            space = VallarelThemeTokens.spacing.small,
            alignment = Alignment.CenterHorizontally,
        ),
        verticalArrangement = Arrangement.Center,
    ) {
        // An empty list draws no children, so the row has nothing to show.
        uiItem.forEach { item ->
            when (item) {
                is HeaderInfoUiItem.Text -> UiGarneBex(
                    text = item.text,
                    color = VallarelThemeTokens.colors.text.neutral.secondary,
                    style = VallarelThemeTokens.typography.body.small.regular,
                    textAlign = TextAlign.Center,
                )

                // A small round dot drawn between neighbouring items.
                is HeaderInfoUiItem.Gap -> Spacer(
                    modifier = Modifier
                        .size(HeaderInfoSizes.separatorSize)
                        .clip(CircleShape)
                        .background(VallarelThemeTokens.colors.text.neutral.secondary)
                        .align(Alignment.CenterVertically),
                )
            }
        }
    }
}
