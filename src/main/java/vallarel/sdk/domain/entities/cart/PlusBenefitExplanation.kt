/*
 * Explains one Plus benefit with a required title, an optional list of description texts and an
 * optional icon. The list and the icon are each guarded by an int presence flag, so a null list
 * and an empty list stay distinct after parcelling.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class PlusBenefitExplanation constructor(
    val title: ProgressiveText,
    val descriptions: List<ProgressiveText>?,
    val icon: ThemedUrlImage?
) : Parcelable {
    /**
     * The list is read as a flag, then a count, then that many readParcelable items. The result is
     * cast to List<ProgressiveText>, which is why the unchecked-cast warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PlusBenefitExplanation::class.java.classLoader)!!,
        if (parcel.readInt() == 0) null else mutableListOf<ProgressiveText?>().also { descriptionsList ->
            repeat(parcel.readInt()) { descriptionsList.add(parcel.readParcelable(PlusBenefitExplanation::class.java.classLoader)) }
        } as List<ProgressiveText>,
        if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        val descriptionsValue = descriptions
        // Layouts: null writes 0; an empty list writes 1, 0; two items write 1, 2, item, item.
        if (descriptionsValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(descriptionsValue.size)
            descriptionsValue.forEach { descriptionsItem -> dest.writeParcelable(descriptionsItem, flags) }
        }
        val iconValue = icon
        // The icon is written with its own writeToParcel and no class header, so the reader calls
        // ThemedUrlImage.CREATOR directly after the flag.
        if (iconValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            iconValue.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlusBenefitExplanation> {
        override fun createFromParcel(parcel: Parcel): PlusBenefitExplanation = PlusBenefitExplanation(parcel)

        override fun newArray(size: Int): Array<PlusBenefitExplanation?> = arrayOfNulls(size)
    }
}
