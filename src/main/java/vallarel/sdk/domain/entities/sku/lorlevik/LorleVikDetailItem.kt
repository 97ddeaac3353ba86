/*
 * Converts a detail item (two progressive texts and an optional themed image) to an Android Parcel
 * and back, with the constructor reading fields in the same order that writeToParcel writes them.
 */
package vallarel.sdk.domain.entities.sku.lorlevik

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class LorleVikDetailItem(val text: ProgressiveText, val subText: ProgressiveText?, val icon: ThemedUrlImage?) : Parcelable {

    /**
     * text is read with a non-null assertion, so a parcel holding null in the first slot throws
     * NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readParcelable<ProgressiveText>(LorleVikDetailItem::class.java.classLoader)!!,
            parcel.readParcelable<ProgressiveText>(LorleVikDetailItem::class.java.classLoader),
            if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(text, flags)
        parcel.writeParcelable(subText, flags)
        // The icon is written inline behind an int flag, 0 for absent and 1 for present, which the
        // constructor checks before calling the creator.
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LorleVikDetailItem> {
        override fun createFromParcel(parcel: Parcel): LorleVikDetailItem {
            return LorleVikDetailItem(parcel)
        }

        override fun newArray(size: Int): Array<LorleVikDetailItem?> {
            return arrayOfNulls(size)
        }
    }
}
