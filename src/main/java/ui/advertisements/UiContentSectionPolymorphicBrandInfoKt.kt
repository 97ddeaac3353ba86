/*
 * Renders a polymorphic brand shelf section as a column. Optional media comes first at full width,
 * followed by the brand showcase built from the same model.
 */
package ui.advertisements

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screen.base.renderMedia
import app.ui.search.brandShowcase
import app.ui.search.polymorphicBrandShelfToUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.section.ContentSectionPolymorphicBrandShelf

@Composable
internal fun UiContentSectionPolymorphicBrandInfo(
    uiModel: ContentSectionPolymorphicBrandShelf,
    onAction: (Action, CampaignTracking?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        uiModel.media?.let { renderMedia(it, Modifier.fillMaxWidth()) }
        // onAction passes through unchanged, so showcase actions reach the caller with their
        // campaign tracking.
        brandShowcase(uiModel.polymorphicBrandShelfToUiItem(), onAction)
    }
}
