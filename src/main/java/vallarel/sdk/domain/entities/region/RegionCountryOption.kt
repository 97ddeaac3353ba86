/*
 * Groups a country's three texts, image and target action, and copies them to and from a Parcel.
 * Each text and the image write themselves inline in a fixed order and are read back by their own
 * creators in the same order, while the action goes through writeParcelable.
 */
package vallarel.sdk.domain.entities.region

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Represents a country option of a region
 * Contains the country texts, its image and the action to route to
 */
data class RegionCountryOption(
    val title: NonBlankString,
    val label: NonBlankString,
    val value: NonBlankString,
    val image: UrlImage,
    val routeKey: Action
) : RootObject {
    companion object {
        @JvmField
        val CREATOR = RegionCountryOptionCreator()
    }

    class RegionCountryOptionCreator : Parcelable.Creator<RegionCountryOption> {
        /**
         * readParcelable needs a class loader to resolve the concrete Action class recorded by
         * writeParcelable; the !! throws NullPointerException if a null was read.
         */
        override fun createFromParcel(parcel: Parcel) =
            RegionCountryOption(
                title = NonBlankString.CREATOR.createFromParcel(parcel),
                label = NonBlankString.CREATOR.createFromParcel(parcel),
                value = NonBlankString.CREATOR.createFromParcel(parcel),
                image = UrlImage.CREATOR.createFromParcel(parcel),
                routeKey = parcel.readParcelable(
                    RegionCountryOption::class.java.classLoader
                )!!
            )

        override fun newArray(size: Int) = arrayOfNulls<RegionCountryOption>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        title.writeToParcel(this, flags)
        label.writeToParcel(this, flags)
        value.writeToParcel(this, flags)
        image.writeToParcel(this, flags)
        // Written last, so it must also be read last in createFromParcel.
        writeParcelable(routeKey, flags)
    }
}
