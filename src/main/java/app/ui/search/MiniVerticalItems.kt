/*
 * Draws a titled vertical list of mini items, each row an image beside the item's title and
 * call-to-action text. Rows are built with forEach in a plain Column, so every item is composed at
 * once, in list order, rather than lazily. A tap on a row hands that item's action to
 * onClickListener.
 */
package app.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import text.UiProgressiveText
import theme.ThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.MiniVerticalItem

/**
 * A titled column of mini vertical items: each row shows the item's image, title and call to
 * action, and a tap on a row hands that item's action to [onClickListener].
 */
@Composable
fun MiniVerticalItems(
    title: ProgressiveText,
    miniItemList: List<MiniVerticalItem>,
    onClickListener: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The title is not optional here, so it is drawn above the rows even when the list is
        // empty.
        UiProgressiveText(title, ThemeTokens.colors.text.neutral.primary, ThemeTokens.typography.title.small.medium)
        // Clickable comes before padding, so each row's 8dp vertical padding is part of its tap
        // area.
        miniItemList.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClickListener(item.action) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each image url is chosen for the current system dark or light setting, read
                // again for every row.
                AsyncImage(
                    model = item.image.forTheme(isSystemInDarkTheme()).url,
                    contentDescription = null,
                    modifier = Modifier.size(56.dp),
                )
                // weight(1f) gives the text the width left after the 56dp image and the 12dp start
                // padding. The cta is drawn under the title in the secondary colour.
                Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
                    UiProgressiveText(item.title, ThemeTokens.colors.text.neutral.primary, ThemeTokens.typography.body.medium.regular)
                    UiProgressiveText(item.cta, ThemeTokens.colors.text.neutral.secondary, ThemeTokens.typography.body.small.regular)
                }
            }
        }
    }
}
