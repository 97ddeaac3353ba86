/*
 * Search bar settings: context, categories icon visibility and an optional themed image.
 */
package app.content

import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.router.SearchContext

data class SearchBarConfig(
    val searchContext: SearchContext,
    val isCategoriesIconVisible: Boolean,
    val image: ThemedUrlImage? = null
)
