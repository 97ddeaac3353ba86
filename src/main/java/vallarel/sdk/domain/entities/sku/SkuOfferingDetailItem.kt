/*
 * Holds one offering detail row (an icon, a text and an optional sub-text) and writes it to and
 * rebuilds it from an Android Parcel.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class SkuOfferingDetailItem(
    val icon: ThemedUrlImage,
    val text: ProgressiveText,
    val subText: ProgressiveText?
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them. The icon has no class header, so
     * it goes through ThemedUrlImage.CREATOR, while text and subText use readParcelable. A null
     * text fails the !! check.
     */
    private constructor(parcel: Parcel) : this(
        ThemedUrlImage.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(SkuOfferingDetailItem::class.java.classLoader)!!,
        parcel.readParcelable(SkuOfferingDetailItem::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        icon.writeToParcel(parcel, flags)
        writeParcelable(text, flags)
        writeParcelable(subText, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SkuOfferingDetailItem> {
        override fun createFromParcel(parcel: Parcel) = SkuOfferingDetailItem(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SkuOfferingDetailItem>(size)
    }
}
