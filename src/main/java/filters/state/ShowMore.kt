package filters.state

import vallarel.sdk.domain.entities.common.WebUrl

/**
 * A "show more" click of a filter group.
 *
 * @property url the url to load
 */
data class ShowMore(
    val url: WebUrl,
) : FilterItem
