package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Theme-aware image entity for use in themed UI payloads.
 *
 * Holds separate light and dark [UrlImage] instances. Call [getImage] with the current dark-mode
 * flag to obtain the correct [UrlImage] for rendering.
 *
 * @property light [UrlImage] used in light mode.
 * @property dark [UrlImage] used in dark mode.
 */
class ThemedUrlImage(
    val light: UrlImage,
    val dark: UrlImage,
) : RootObject {

    /**
     * Returns the [UrlImage] appropriate for the given theme mode.
     *
     * @param isDarkMode `true` to return [dark]; `false` to return [light].
     * @return the themed [UrlImage].
     */
    fun getImage(isDarkMode: Boolean): UrlImage = if (isDarkMode) dark else light

    /** The image for the dark (true) or light theme: [getImage] under the name most callers use. */
    fun forTheme(isDarkMode: Boolean): UrlImage = getImage(isDarkMode)

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        // Anything that is not a ThemedUrlImage, null included, is unequal. The same instance
        // short-circuits to true.
        if (other !is ThemedUrlImage) return false
        if (other === this) return true
        return other.light == this.light && other.dark == this.dark
    }

    /**
     * Hashes the same two fields that equals compares, so equal instances give equal hashes.
     */
    override fun hashCode(): Int = Objects.hash(light, dark)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel stores the two images by position: light first, then dark.
        light.writeToParcel(dest, flags)
        dark.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemedUrlImage> =
            object : Parcelable.Creator<ThemedUrlImage> {
                override fun createFromParcel(`in`: Parcel): ThemedUrlImage {
                    // The first image read is passed as light and the second as dark, matching the
                    // write order. Swapping either side would silently exchange the themes.
                    return ThemedUrlImage(
                        UrlImage.CREATOR.createFromParcel(`in`),
                        UrlImage.CREATOR.createFromParcel(`in`)
                    )
                }

                override fun newArray(size: Int): Array<ThemedUrlImage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
