package vallarel.sdk.domain.entities.section

import app.ui.style.ContentSectionLayout
import app.ui.style.IconLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Shelf section that must carry items and a title; every field is non-null, so implementations
 * have to supply tracking, colors, layout, action and images even when unused.
 */
public interface ContentSectionShelf : ContentSectionWithMandatoryItems, ContentSectionWithTitle {
    public val interactionTracking: InteractionTracking
    /**
     * Typed as a ContentSectionLayout, not a tracking type, so callers read layout data through
     * this property.
     */
    public val impressionTracking: ContentSectionLayout
    public val backgroundColor: ThemedHexColor
    public val layout: IconLayout
    public val action: Action
    public val campaignTracking: CampaignTracking
    public val subtitle: String
    public val headerText: ProgressiveText
    public val image: UrlImage
    public val thumbnail: UrlImage
}
