/*
 * Draws an items-preview section as a list of cards that starts collapsed or expanded, as the
 * section says. The expanded flag is local Compose state keyed to the section, so it survives
 * recomposition but starts over when a different preview is passed in. Expanding only goes one
 * way, since no control collapses the list again.
 */
package app.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.account.dashboard.showItemsPreview
import text.UiProgressiveText
import theme.ThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionItemsPreview

/**
 * The items-preview section: a card per entry (its items' previews beside its title and subtitle;
 * a tap hands the card's action to [onAction]). Collapsed, only the first card shows, with the
 * section's show title as a button that expands it.
 */
@Composable
fun drawContentSectionItemsPreview(
    preview: ContentSectionItemsPreview,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on preview, so a new section resets the flag to that section's own
    // expansionInfo.expanded value instead of keeping the old one.
    var expanded by remember(preview) { mutableStateOf(preview.expansionInfo.expanded) }
    // take(1) yields an empty list when there are no items and the single card when there is one.
    // For example, three items give one card collapsed and all three expanded.
    val cards = if (expanded) preview.items else preview.items.take(1)
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small)) {
        cards.forEach { card ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onAction(card.action) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // showItemsPreview draws the card's item previews at the start of the row.
                showItemsPreview(card.itemsPreview)
                // weight(1f) lets the title and subtitle take the width left after the previews.
                Column(modifier = Modifier.weight(1f).padding(start = ThemeTokens.spacing.medium)) {
                    UiProgressiveText(card.title, ThemeTokens.colors.text.neutral.primary, ThemeTokens.typography.body.medium.regular)
                    UiProgressiveText(card.subtitle, ThemeTokens.colors.text.neutral.secondary, ThemeTokens.typography.body.small.regular)
                }
            }
        }
        // The button appears only when collapsing hides something. With zero or one item it is
        // left out even while collapsed.
        if (!expanded && preview.items.size > 1) {
            // Setting expanded recomposes with every item, and since the condition above then
            // fails, the button disappears.
            TextButton(onClick = { expanded = true }) { Text(preview.expansionInfo.showTitle) }
        }
    }
}
