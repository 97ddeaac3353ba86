/*
 * Wraps the optional banner in a banner list item, and returns null when no banner is given.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.BannerItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sku.Banner

class BannerSectionMapper(private val banner: Banner?) {

    fun toListItem(): SkuListItem? {
        return banner?.let {
            BannerItem(it)
        }
    }
}
