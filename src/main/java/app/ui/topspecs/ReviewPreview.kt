/*
 * Renders a review preview section as one row: the rating, then the optional pill. The row's
 * padding is converted from the section's own padding.
 */
package app.ui.topspecs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coreui.rating.UiRating
import coreui.tools.toUiPaddingValues
import theme.ThemeTokens
import ui.pill.UiPill
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionReviewPreview

/**
 * The SKU page's review score row: the rating (a tap runs its action, when it has one) and the optional pill after it.
 */
@Composable
fun ReviewPreview(model: ContentSectionReviewPreview, onAction: (Action) -> Unit, modifier: Modifier = Modifier) {
    val preview = model.reviewPreview
    // The action is copied into a local value so the null check below smart-casts it inside the
    // click lambda.
    val ratingAction = preview.rating.action
    Row(
        modifier = modifier.padding(model.padding.toUiPaddingValues()),
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an action, the rating gets a plain `Modifier`, so it has no click and no ripple.
        UiRating(
            preview.rating.score,
            if (ratingAction != null) Modifier.clickable { onAction(ratingAction) } else Modifier,
        )
        // The pill's own actions go to the same `onAction` as the rating.
        preview.pill?.let { UiPill(it, onAction) }
    }
}
