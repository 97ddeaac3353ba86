/*
 * Screen contract for the map: it shows paged location data and separately shows seller details.
 */
package gr.vallarel.ui.sku.map

import app.screen.base.PagedDataView

import vallarel.sdk.domain.entities.product.ProductLocation
import vallarel.sdk.domain.entities.shop.ProSellerInfo

interface ProductLocationsMapView : PagedDataView<List<ProductLocation>> {
    fun showSellerInfo(proSellerInfo: ProSellerInfo)
}
