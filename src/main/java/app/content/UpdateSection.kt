package app.content

import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.filters.FiltersSnapshot

/**
 * Represents data needed to update the current section.
 *
 * @param url The url of the section to update.
 * @param filtersSnapshot New filters to be applied.
 */
data class UpdateSection(
    val url: WebUrl,
    val filtersSnapshot: FiltersSnapshot? = null,
) : SectionsAction
