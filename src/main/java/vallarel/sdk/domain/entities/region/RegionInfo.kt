/*
 * Bundles the region screen's two themed images, pill texts, title, submit text and one country
 * option, and writes them to a parcel as a single flat sequence. Nested values write themselves
 * inline rather than as tagged parcelables, so the reader must call each creator in exactly the
 * write order, ending with the country option's own layout.
 */
package vallarel.sdk.domain.entities.region

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Represents region information
 * Contains header and footer images, pills, a title, the submit button text and a country option
 */
data class RegionInfo(
    val headerImage: ThemedUrlImage,
    val footerImage: ThemedUrlImage,
    val pills: List<NonBlankString>,
    val title: NonBlankString,
    val submitButtonText: NonBlankString,
    val countryOption: RegionCountryOption
) : RootObject {
    companion object {
        @JvmField
        val CREATOR = RegionInfoCreator()
    }

    class RegionInfoCreator : Parcelable.Creator<RegionInfo> {
        override fun createFromParcel(parcel: Parcel) =
            RegionInfo(
                headerImage = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                footerImage = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                pills = with(parcel) {
                    // The count written before the pills tells how many strings to read; 0 yields
                    // an empty list. For three pills the parcel holds 3 followed by three strings.
                    val size = readInt()
                    buildList {
                        repeat(size) {
                            add(NonBlankString.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                title = NonBlankString.CREATOR.createFromParcel(parcel),
                submitButtonText = NonBlankString.CREATOR.createFromParcel(parcel),
                countryOption = RegionCountryOption.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int) = arrayOfNulls<RegionInfo>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        headerImage.writeToParcel(this, flags)
        footerImage.writeToParcel(this, flags)
        writeInt(pills.size)
        pills.forEach { it.writeToParcel(this, flags) }
        title.writeToParcel(this, flags)
        submitButtonText.writeToParcel(this, flags)
        // Last in the layout, so RegionCountryOption's fields, including its Action, follow the
        // submit text directly.
        countryOption.writeToParcel(this, flags)
    }
}
