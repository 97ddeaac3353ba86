package ui.contentsections

import vallarel.sdk.domain.entities.common.WebUrl

/**
 * The url a section hands back to its screen, such as the next page of a large image tiles row
 * once its last tile is reached.
 */
data class UrlClick(val url: WebUrl) : ListingAction
