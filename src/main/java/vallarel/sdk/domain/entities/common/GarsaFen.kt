package vallarel.sdk.domain.entities.common

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.impressions.CampaignTracking

/**
 * A [GarsaFen] represents a filter chip with rich features.
 * Contains the state of the filter chip.
 */
interface GarsaFen : ContentSectionItem {
    val image: ThemedUrlImage
    val borderColor: ThemedHexColor
    val borderWidth: Int
    val backgroundColor: ThemedHexColor
    val state: GarsaFenState
    val campaignTracking: CampaignTracking?

    override val action: Action?
        get() = when (val state = state) {
            is GarsaFenState.Enabled -> state.action
            else -> null
        }
}
