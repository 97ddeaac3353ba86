/*
 * Describes a social link with a title, an optional web url, an icon and an optional platform, and
 * writes it to a Parcel by hand. Each nullable field is preceded by an int marker, 0 when the
 * value is absent and 1 when it is present. createFromParcel reads these markers in the same order
 * to decide whether to read a value. The platform enum is stored by its name.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import app.profile.SocialPlatform
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Represents a social media link.
 *
 */
data class SocialLink(
    val title: String,
    val url: WebUrl?,
    val iconUrl: UrlImage,
    val platform: SocialPlatform?
) : RootObject {

    /**
     * Computed once when the object is built; url is a val, so the value stays correct.
     */
    val urlAbsent = url == null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        if (url == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The url's own fields follow its marker directly.
            url.writeToParcel(dest, flags)
        }
        // The icon has no marker because it is never null.
        iconUrl.writeToParcel(dest, flags)
        // let returns Unit for a platform that is present, so the elvis branch writes 0 only when
        // platform is null.
        platform?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialLink> = SocialLinkCreator()
    }

    class SocialLinkCreator : Parcelable.Creator<SocialLink> {
        override fun createFromParcel(parcel: Parcel): SocialLink {
            // The !! throws if the Parcel yields a null string here.
            val title = parcel.readString()!!
            val url = when (parcel.readInt()) {
                0 -> null
                else -> WebUrl.CREATOR.createFromParcel(parcel)
            }
            val iconUrl = UrlImage.CREATOR.createFromParcel(parcel)
            val platform = when (parcel.readInt()) {
                0 -> null
                else -> SocialPlatform.valueOf(parcel.readString()!!)
            }

            return SocialLink(title, url, iconUrl, platform)
        }

        override fun newArray(size: Int): Array<SocialLink?> {
            return arrayOfNulls(size)
        }
    }
}
