/*
 * TorraNoEvent carrying a Favorite with SKU id and name, optional image, shop and snackbar
 * details, and a reload flag.
 */
package favorite.sku.state

import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.snackbar.SnackbarDetails

data class TorraNoAddition(
    val favorite: Favorite,
    val skuId: Long,
    val image: UrlImage?,
    val name: String,
    val shopId: Long?,
    val isReloadState: Boolean,
    val snackbarDetails: SnackbarDetails?,
) : TorraNoEvent {

    /**
     * String form of favorite.id, while UpdateTorraNoPriceAlert takes favoriteId as a Long.
     */
    val favoriteId: String
        get() = favorite.id.toString()
}
