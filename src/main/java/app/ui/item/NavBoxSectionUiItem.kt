package app.ui.item

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSectionNavBoxBackground

/**
 * A nav box section as drawn by NavBoxSectionHost: an optional title row with leading and trailing
 * icons, a row of nav box cards, the section background, padding and section-level action.
 */
data class NavBoxSectionUiItem(
    val items: List<NavBoxUiItem>,
    val sectionTitle: ProgressiveText? = null,
    val leadingIcon: UrlImage? = null,
    val trailingIcon: ThemedUrlImage? = null,
    val sectionBackground: ContentSectionNavBoxBackground? = null,
    val padding: PaddingConfig? = null,
    val action: Action? = null,
)

/**
 * One nav box card; colours are hex strings already chosen for the current theme.
 */
data class NavBoxUiItem(
    val title: String,
    val titleTextColor: String,
    val backgroundColor: String,
    val imageUrl: String,
    val applyColorFilter: Boolean,
    val action: Action?,
    val campaignTracking: CampaignTracking?,
)

/**
 * The payload of a nav box click: the tapped card (null for a tap on the section itself) and the
 * action to dispatch.
 */
data class NavBoxWithAction(
    val navBoxUiItem: NavBoxUiItem? = null,
    val action: Action?,
)
