package groceries.header.model

import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * The header's search bar section.
 */
data class SearchBarItem(
    override val title: NonBlankString?,
    override val placeholderText: NonBlankString,
    override val searchContext: Map<NonBlankString, NonBlankString>,
) : SearchFieldItem
