package vallarel.sdk.domain.entities.section

import app.ui.style.ContentSectionLayout
import app.ui.style.IconLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Shelf section that must carry items and a title. Implementations store layout, description,
 * icon, image, route title and colour; the shelf slots below (impression tracking, header text,
 * image, thumbnail, subtitle, background colour) show those stored fields unless overridden.
 */
public interface ContentSectionShelf : ContentSectionWithMandatoryItems, ContentSectionWithTitle {
    public val interactionTracking: InteractionTracking?
    public val layout: ContentSectionLayout
    public val action: Action?
    public val description: ProgressiveText?
    public val campaignTracking: CampaignTracking?
    public val iconUrl: UrlImage?
    public val iconLayout: IconLayout
    public val imageUrl: UrlImage?
    public val routeTitle: NonBlankString?
    public val bgColor: ThemedHexColor?
    /**
     * Typed as a ContentSectionLayout, not a tracking type, so callers read layout data through
     * this property.
     */
    public val impressionTracking: ContentSectionLayout get() = layout
    public val backgroundColor: ThemedHexColor? get() = bgColor
    public val subtitle: NonBlankString? get() = routeTitle
    public val headerText: ProgressiveText? get() = description
    public val image: UrlImage? get() = iconUrl
    public val thumbnail: UrlImage? get() = imageUrl
}
