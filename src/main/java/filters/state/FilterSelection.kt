package filters.state

import vallarel.sdk.domain.entities.common.WebUrl

/**
 * A concrete filter selection click.
 *
 * @property url the url to load
 */
data class FilterSelection(
    val url: WebUrl,
) : FilterItem
