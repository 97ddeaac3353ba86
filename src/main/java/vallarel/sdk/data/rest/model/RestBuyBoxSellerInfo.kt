/*
 * Holds a buy box's seller data, converts it to a domain BuyBoxSellerInfo, and supports Android
 * parceling. Conversion requires a title; the details are mapped item by item through
 * toDetailItem, and the subtext is optional. writeToParcel and SellerInfoParcelCreator share a
 * fixed layout: the title, the subtext, then the details as a presence flag, a count and the
 * items.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import mapping.ListMapper
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.sku.buybox.BuyBoxSellerInfo

@JsonObject
class RestBuyBoxSellerInfo(
    @JsonField(name = ["title"]) var title: RestText? = null,
    @JsonField(name = ["subtext"]) var subtext: RestText? = null,
    @JsonField(name = ["details"]) var details: List<RestTextWithLeadingIcon?>? = null
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RestBuyBoxSellerInfo> = SellerInfoParcelCreator()
        /**
         * A null detail entry maps to null instead of throwing.
         */
        private fun toDetailItem(icon: RestTextWithLeadingIcon?) = icon?.toLorleVikDetailItem()
    }

    /**
     * Returns null when the title is missing or does not convert. A null details list becomes an
     * empty list.
     */
    fun toBuyBoxSellerInfo() =
        title
            ?.toProgressiveText()
            ?.let { title ->
                BuyBoxSellerInfo(
                    title,
                    details
                        ?.let { ListMapper.mapItems(it, ::toDetailItem) }
                        ?: emptyList(),
                    subtext?.toProgressiveText()
                )
            }

    override
    fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeParcelable(title, flags)
            it.writeParcelable(subtext, flags)
            // presence flag, then the item count and each item
            details?.let { list ->
                it.writeInt(1)
                it.writeInt(list.size)
                for (item in list) {
                    // writeParcelable stores each item's class so the item can be read back, and a
                    // null item comes back as null.
                    it.writeParcelable(item, flags)
                }
            } ?: it.writeInt(0)
        }
    }

    class SellerInfoParcelCreator : Parcelable.Creator<RestBuyBoxSellerInfo> {

        override
        fun createFromParcel(parcel: Parcel): RestBuyBoxSellerInfo {
            return RestBuyBoxSellerInfo(
                parcel.readParcelable(RestBuyBoxSellerInfo::class.java.classLoader),
                parcel.readParcelable(RestBuyBoxSellerInfo::class.java.classLoader),
                if (parcel.readInt() == 0) null else {
                    // The count written before the items sets the list's capacity and how many
                    // items are read.
                    val size = parcel.readInt()
                    val list = ArrayList<RestTextWithLeadingIcon?>(size)
                    repeat(size) {
                        list.add(parcel.readParcelable<RestTextWithLeadingIcon>(RestBuyBoxSellerInfo::class.java.classLoader))
                    }
                    list
                }
            )
        }

        override
        fun newArray(size: Int): Array<RestBuyBoxSellerInfo?> = arrayOfNulls(size)
    }
}
