package cta

import app.ui.style.ContentSectionLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.impressions.CampaignTracking

/** The "more" CTA cell that ends a section's item row. */
object SectionCta {

    /**
     * What the CTA cell shows: its title, colour and action, and the section layout and block
     * width it sizes itself by. The cell is shown only when there is an action to open.
     */
    class CtaData(
        val action: Action?,
        val title: String,
        val itemsPerPageAdjustment: Boolean,
        val layout: ContentSectionLayout,
        val isWideBlock: Boolean = false,
        val campaignTracking: CampaignTracking? = null,
        val textColor: ThemedHexColor? = null,
    ) {
        fun isVisible(): Boolean = action != null
    }
}
