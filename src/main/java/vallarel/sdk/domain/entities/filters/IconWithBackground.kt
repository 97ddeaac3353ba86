/*
 * Pairs a themed icon image with an optional background color and copies them through a Parcel.
 * The icon is always written and read directly, while the color is preceded by a 1 or 0 int that
 * tells the reader whether a color follows.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * The IconWithBackground object.
 */
data class IconWithBackground(
    /**
     * Gets the icon of the `IconWithBackground`
     */
    val icon: ThemedUrlImage,
    /**
     * Gets the background color of the `IconWithBackground`
     */
    val backgroundColor: ThemedHexColor?
) : Parcelable {

    /**
     * Implementation of `Parcelable` interface
     */
    companion object {

        @JvmField
        @Suppress("DEPRECATION")
        val CREATOR = object : Parcelable.Creator<IconWithBackground> {
            override fun createFromParcel(parcel: Parcel) = IconWithBackground(
                icon = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                backgroundColor = if (parcel.readInt() == 0) {
                    null
                } else {
                    ThemedHexColor.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<IconWithBackground>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        icon.writeToParcel(parcel, flags)

        // Writing 0 alone for a missing color keeps the stream in step, since createFromParcel
        // reads that int and skips the color when it is 0.
        if (backgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundColor.writeToParcel(parcel, flags)
        }
    }
}
