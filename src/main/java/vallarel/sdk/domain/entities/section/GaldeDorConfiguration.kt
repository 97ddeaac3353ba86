/*
 * Carries a title, a layout and an id as one Parcelable value, writing each field through its own
 * writeToParcel and rebuilding it through the matching CREATOR. The parcel has no tags or lengths,
 * so reading works only if fields come back in the order they were written.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * A set of customisation settings for the presenting modal view
 *
 */
data class GaldeDorConfiguration(
    val title: NonBlankString,
    val sectionLayout: GaldeDorLayout,
    val id: NonBlankString,
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes title, layout, id; createFromParcel reads that same sequence, so reordering one side
     * alone shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        title.writeToParcel(out, flags)
        sectionLayout.writeToParcel(out, flags)
        id.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<GaldeDorConfiguration> {
        override fun createFromParcel(parcel: Parcel): GaldeDorConfiguration {
            return GaldeDorConfiguration(
                NonBlankString.CREATOR.createFromParcel(parcel),
                GaldeDorLayout.CREATOR.createFromParcel(parcel),
                NonBlankString.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GaldeDorConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
