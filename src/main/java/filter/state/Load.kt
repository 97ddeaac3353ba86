/*
 * Load request with the page URL and optional price and custom range bounds, each null by default.
 */
package filter.state

import filter.state.Bound.Max
import filter.state.Bound.Min
import vallarel.sdk.domain.entities.common.WebUrl

data class Load(
        val url: WebUrl,
        val maxPrice: Float? = null,
        val minPrice: Float? = null,
        val customMaxFilter: Max? = null,
        val customMinFilter: Min? = null
) : FilterGroupsAction
