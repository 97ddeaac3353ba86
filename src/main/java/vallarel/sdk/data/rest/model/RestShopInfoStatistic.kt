/*
 * Holds one shop statistic as parsed from JSON and turns it into the domain ShopInfoStatistic.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import app.domain.util.orNullIfBlank

import vallarel.sdk.domain.entities.marketplace.ShopInfoStatistic
import vallarel.sdk.domain.entities.media.UrlImage

@Suppress("unused", "EmptyClassBlock")
@JsonObject
class RestShopInfoStatistic {

    //<><><><><><><><> LOGAN SQUARE <><><><><><><><>//

    @JsonField(name = ["icon_url"])
    var iconUrl: String? = null

    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["subtitle"])
    var subtitle: String? = null

    /**
     * Returns null when title or subtitle is null or blank, which lets toShopInfo drop the entry;
     * the icon URL goes to the image factory unchecked.
     */
    fun toShopInfoStatistic(): ShopInfoStatistic? = ShopInfoStatistic(
            title = title.orNullIfBlank()?.value ?: return null,
            subtitle = subtitle.orNullIfBlank()?.value ?: return null,
            icon = UrlImage.factory.create(iconUrl)
    )
}
