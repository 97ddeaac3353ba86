/*
 * Holds a shop storefront's attributes and action from the REST API, converts them into the domain
 * ShopStorefront, and parcels both parts behind presence flags.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import app.domain.util.NonBlankChecks

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.shop.ShopStorefront

@JsonObject
class RestShopStorefront(@JsonField(name = ["attributes"]) var attributes: RestShopStorefrontAttributes? = null,
                         @JsonField(name = ["action"]) var action: RestAction? = null
) : RootObject() {

    /**
     * Returns null when action is missing or its toAction() gives null; a missing title or
     * subtitle becomes an empty string, and the image is set only for a non-blank imageUrl.
     */
    fun toShopStorefront(): ShopStorefront? {
        return ShopStorefront(
            title = attributes?.title ?: "",
            subtitle = attributes?.subtitle ?: "",
            image = if (attributes != null && NonBlankChecks.isNonBlank(attributes?.imageUrl)) UrlImage(attributes?.imageUrl!!) else null,
            action = action?.toAction() ?: return null
        )
    }

    /**
     * Each part is preceded by 0 when absent or 1 when present, attributes first and then action;
     * createFromParcel reads in this same order, so changing one side alone breaks reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (attributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attributes!!.writeToParcel(dest, flags)
        }
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestShopStorefront> = object : Parcelable.Creator<RestShopStorefront> {
            override fun createFromParcel(source: Parcel): RestShopStorefront {
                // Arguments are evaluated left to right, so the attributes flag and body are read
                // before the action's, matching writeToParcel.
                return RestShopStorefront(
                    if (source.readInt() == 0) null else RestShopStorefrontAttributes.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else RestAction.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<RestShopStorefront?> {
                return arrayOfNulls(size)
            }
        }
    }
}
