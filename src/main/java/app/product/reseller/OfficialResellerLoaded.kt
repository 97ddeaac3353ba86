package app.product.reseller

import vallarel.sdk.domain.entities.shop.OfficialReseller

/** The reseller is loaded and shown. */
data class OfficialResellerLoaded(val reseller: OfficialReseller) : OfficialResellerScreenState
