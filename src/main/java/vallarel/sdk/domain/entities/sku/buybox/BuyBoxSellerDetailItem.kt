package vallarel.sdk.domain.entities.sku.buybox

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Represents an object that contains information for a certain seller detail
 *
 * @property [text] The main text that is used to describe the particular information
 * @property [subText] An optional 'sub-text' that is used to describe the particular information
 * @property [icon] An optional icon for the seller detail
 */
data class BuyBoxSellerDetailItem(
    val text: ProgressiveText,
    val subText: ProgressiveText?,
    val icon: ThemedUrlImage?
) : Parcelable {

    /**
     * Required implementation of [Parcelable]
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // text and subText go through writeParcelable, which records null itself; icon is written
        // inline and needs its own presence flag.
        parcel.writeParcelable(text, flags)
        parcel.writeParcelable(subText, flags)
        if (icon == null) {
            // 0 marks an absent icon; createFromParcel checks this flag before deciding whether to
            // read an icon.
            parcel.writeInt(0)
        } else {
            // 1 marks a present icon, followed directly by its fields.
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
    }

    /**
     * Required implementation of [Parcelable]
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Required implementation of [Parcelable]
     */
    companion object CREATOR : Parcelable.Creator<BuyBoxSellerDetailItem> {
        override fun createFromParcel(parcel: Parcel): BuyBoxSellerDetailItem {
            // Reads mirror the write order: text (must be non-null, or the assertion throws), then
            // the optional subText, then the icon flag and icon.
            return BuyBoxSellerDetailItem(
                parcel.readParcelable<ProgressiveText>(BuyBoxSellerDetailItem::class.java.classLoader)!!,
                parcel.readParcelable<ProgressiveText>(BuyBoxSellerDetailItem::class.java.classLoader),
                if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BuyBoxSellerDetailItem?> {
            return arrayOfNulls(size)
        }
    }
}
