/*
 * A search list row that wraps a ResumeJourney, so it can sit among the suggestions.
 */
package gr.vallarel.ui.search.adapters.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.user.ResumeJourney

@Parcelize
data class ResumeJourneyItem(
    val resumeJourney: ResumeJourney,
) : SearchItem()
