/*
 * Holds shop information as received from the REST API and converts it into the domain ShopInfo.
 * Its properties are filled and written by the matching LoganSquare mapper, and nested statistics
 * and badge convert through their own classes.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import app.domain.util.orNullIfBlank

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.marketplace.ShopInfo
import vallarel.sdk.domain.entities.media.UrlImage

@Suppress("unused", "EmptyClassBlock")
@JsonObject
class RestShopInfo : Parcelable {

    //<><><><><><><><> LOGAN SQUARE <><><><><><><><>//

    @JsonField(name = ["mini_logo_url"])
    var miniLogoUrl: String? = null

    @JsonField(name = ["stats"])
    var stats: List<RestShopInfoStatistic?>? = null

    @JsonField(name = ["extras"])
    var extras: List<String?>? = null

    @JsonField(name = ["id"])
    var id: Long? = null

    @JsonField(name = ["badge"])
    var badge: RestBadge? = null

    @JsonField(name = ["logo_url"])
    var logoUrl: String? = null

    /**
     * Null stats entries and those whose toShopInfoStatistic returns null are dropped, and an
     * empty result ends up as an empty list; extras keeps only non-blank values and becomes null
     * when none remain, so [" ", null] gives null extras. Both images go to the image factory as
     * is.
     */
    fun toShopInfo(): ShopInfo = ShopInfo(
        statistics = stats
            ?.mapNotNull { it?.toShopInfoStatistic() }
            ?.takeUnless { it.isEmpty() }
            .orEmpty(),
        badge = badge?.toThemedBadge(),
        logo = UrlImage.factory.create(logoUrl),
        miniLogo = UrlImage.factory.create(miniLogoUrl),
        extras = extras
            ?.mapNotNull { it?.orNullIfBlank() }
            ?.takeUnless { it.isEmpty() },
        shopId = id
    )

    //<><><><><><><><> PARCELABLE <><><><><><><><>//

    override fun describeContents() = 0

    /**
     * Writes only a single int and no properties; createFromParcel reads that int back and returns
     * an instance with every property at its default.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) { writeInt(1) }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<RestShopInfo> {
            override fun createFromParcel(source: Parcel): RestShopInfo = RestShopInfo().apply {
                source.readInt()
            }
            override fun newArray(size: Int) = arrayOfNulls<RestShopInfo>(size)
        }
    }
}
