/*
 * Sealed base for shop-info UI models, so a when over its subclasses can be exhaustive.
 */
package gr.vallarel.ui.listing.adapters.presentation

import gr.vallarel.ui.common.shopinfostats.presentation.UiShopInfoStat

import vallarel.sdk.domain.entities.RootObject

sealed class ShopInfoUiData(
    open val stats: List<UiShopInfoStat>,
) : RootObject
