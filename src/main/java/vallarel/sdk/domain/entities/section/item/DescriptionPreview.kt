/*
 * Holds a preview with an optional title, subtitle and image around a required body text, and
 * converts it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, because the Parcel carries no field names. equals and
 * hashCode cover all four fields, so two previews with equal parts compare equal and hash alike.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.media.UrlImage

class DescriptionPreview(
    val title: ProgressiveText?,
    val subTitle: ProgressiveText?,
    val body: ProgressiveText,
    val image: UrlImage?
) : Parcelable, ContentSectionItem {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DescriptionPreview) return false

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (body != other.body) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + body.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DescriptionPreview(" +
            "title=$title, " +
            "subTitle=$subTitle, " +
            "body=$body, " +
            "image=$image" +
        ")"
    }

    /**
     * The three texts go through writeParcelable, which also records null. The image is preceded
     * by a 0/1 presence flag and then writes its own fields directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeParcelable(subTitle, flags)
        dest.writeParcelable(body, flags)
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DescriptionPreview> {
        override fun createFromParcel(parcel: Parcel): DescriptionPreview {
            // Reads the fields back in write order. The body read is forced non-null, so a Parcel
            // holding null in that slot makes this throw. A flag of 0 gives a null image.
            return DescriptionPreview(
                parcel.readParcelable<ProgressiveText>(DescriptionPreview::class.java.classLoader),
                parcel.readParcelable<ProgressiveText>(DescriptionPreview::class.java.classLoader),
                parcel.readParcelable<ProgressiveText>(DescriptionPreview::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DescriptionPreview?> {
            return arrayOfNulls(size)
        }
    }
}
