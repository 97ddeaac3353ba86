/*
 * Builds the optional section-level call-to-action from a section's action and campaign tracking,
 * as used by the brand shelf mapper.
 */
package app.section.mapper

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.sku.ThemedCta

internal object SectionCtaMapper {

    /**
     * Builds the section-level CTA (ThemedCta).
     * Both the action and its title text must be present.
     */
    fun createCta(section: RestContentSection): ThemedCta? {
        return section.buildCta()
    }

    private fun RestContentSection.buildCta(): ThemedCta? {
        val cta = action?.toAction()
        // Tracking is converted before the action is checked, so it is computed even when no CTA
        // results.
        val experiment = campaignTracking?.toCampaignTracking()

        // No CTA when the action is missing or doesn't convert; because let is inline, return null
        // on a null or blank title returns from buildCta itself.
        return cta?.let {
            val text = action?.title.orNullIfBlank() ?: return null
            ThemedCta(
                text = JustText(text),
                action = cta,
                campaignTracking = experiment,
            )
        }
    }
}
