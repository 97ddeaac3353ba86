/*
 * Pairs light and dark ProgressColors and parcels them by hand.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.data.rest.model.RootObject

class ThemedProgressColors(
    val light: ProgressColors,
    val dark: ProgressColors,
) : RootObject() {

    /**
     * Writes light before dark, and createFromParcel reads in the same order, so swapping either
     * side would swap the themes on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        light.writeToParcel(dest, flags)
        dark.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemedProgressColors> =
            object : Parcelable.Creator<ThemedProgressColors> {
                // There are no flags or nullable fields, so each side is handed whole to the
                // ProgressColors CREATOR.
                override fun createFromParcel(`in`: Parcel): ThemedProgressColors {
                    val light =
                        ProgressColors.CREATOR.createFromParcel(`in`)
                    val dark =
                        ProgressColors.CREATOR.createFromParcel(`in`)
                    return ThemedProgressColors(light, dark)
                }

                override fun newArray(size: Int): Array<ThemedProgressColors?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
