/*
 * Holds the inputs for building a sections screen state: the load action, the loaded sections with
 * their extras, and the paging and display flags.
 */
package app.listing.sections

import app.content.Load
import app.content.LoadingType
import app.home.sections.SectionsExtras
import vallarel.sdk.domain.entities.section.ContentSection

data class SectionsScreenStateProviderParams(
    val loadAction: Load,
    val sections: List<ContentSection>,
    val extras: SectionsExtras,
    val categoryId: Long?,
    val currentPage: Int,
    val loadingType: LoadingType,
    val isLastPage: Boolean,
    val supportsFilters: Boolean,
    val displayCartOverview: Boolean
)
