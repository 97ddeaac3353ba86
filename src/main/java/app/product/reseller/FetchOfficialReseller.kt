package app.product.reseller

import vallarel.sdk.domain.entities.common.WebUrl

/** Loads the official reseller that [url] points at. */
data class FetchOfficialReseller(val url: WebUrl) : OfficialResellerAction
