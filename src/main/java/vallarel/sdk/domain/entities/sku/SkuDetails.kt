/*
 * Describes a SKU section with a title, an optional ShowMore and an optional non-blank subtitle,
 * always opening on tap, and carries it across Android Parcels. writeToParcel and
 * SkuDetailsCreator must use the same field order: title, then flag and ShowMore, then flag and
 * subtitle.
 */
package vallarel.sdk.domain.entities.sku

import app.bundle.TapAction
import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

@Suppress("MemberVisibilityCanBePrivate")
class SkuDetails(
    override val title: String = "",
    override val showMore: ShowMore? = null,
    val subtitle: NonBlankString?,
): SkuSection(), Parcelable {

    override val type: TapAction = TapAction.OPEN

    override fun describeContents() = 0

    // Each nullable value is preceded by a presence flag: 0 for null, 1 for present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        showMore?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        subtitle?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class SkuDetailsCreator : Parcelable.Creator<SkuDetails> {
        /**
         * Reads fields in the order writeToParcel writes them; a flag of 0 gives null without
         * reading further, and any other value reads the nested object.
         */
        override fun createFromParcel(parcel: Parcel) = SkuDetails(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ShowMore.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<SkuDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuDetails> = SkuDetailsCreator()
    }
}
