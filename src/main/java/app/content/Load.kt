/*
 * Immutable SectionsAction describing one load request; only headerConfiguration is required, and
 * every other field defaults to null, false or LoadRequestType.DEFAULT.
 */
package app.content

import gr.vallarel.ui.listing.ListingHeaderConfiguration
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.listing.ListingKeywords
import vallarel.sdk.router.LoopbackUrlParams

/**
 * Callers pass only what they know, for example Load(headerConfiguration = h, page = 2,
 * loadRequestType = LoadRequestType.PAGINATION); data-class equality compares all ten fields.
 */
data class Load(
    val keywords: ListingKeywords? = null,
    val webUrl: WebUrl? = null,
    val filtersSnapshot: FiltersSnapshot? = null,
    val categoryId: Long? = null,
    val page: Int? = null,
    val isRefresh: Boolean = false,
    val headerConfiguration: ListingHeaderConfiguration,
    val shouldCheckForCartChanges: Boolean = false,
    val urlParams: LoopbackUrlParams? = null,
    val loadRequestType: LoadRequestType = LoadRequestType.DEFAULT,
) : SectionsAction
