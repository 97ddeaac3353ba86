package headeritems

import groceries.header.model.SearchFieldItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * The search top bar: a search field with the optional image of the bar.
 */
data class NavigationSearchItem(
    override val title: NonBlankString?,
    override val placeholderText: NonBlankString,
    val image: UrlImage?,
    override val searchContext: Map<NonBlankString, NonBlankString>,
) : SearchFieldItem
