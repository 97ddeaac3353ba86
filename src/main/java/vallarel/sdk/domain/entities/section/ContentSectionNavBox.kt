/*
 * Holds a navigation box section with mandatory items and an optional title, tracking, background,
 * icons, action and padding, and converts it to and from a Parcel. Two encodings are mixed here.
 * Values passed through writeParcelable carry their own class name and null marker, while
 * leadingIcon, trailingIcon and padding use a manual int flag followed by inline fields.
 * createFromParcel mirrors writeToParcel field by field, so the order and encoding of every field
 * must match in both.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.NavBoxItem

data class ContentSectionNavBox internal constructor(
    override val id: String,
    override val items: ContentSectionItems<NavBoxItem>,
    override val title: ProgressiveText?,
    val campaignTracking: CampaignTracking?,
    val background: ContentSectionNavBoxBackground?,
    val leadingIcon: UrlImage?,
    val action: Action?,
    val trailingIcon: ThemedUrlImage?,
    val padding: PaddingConfig?,
) : ContentSectionWithTitle, ContentSectionWithMandatoryItems, Parcelable {
    companion object CREATOR : Parcelable.Creator<ContentSectionNavBox> {
        override fun createFromParcel(parcel: Parcel): ContentSectionNavBox {
            return ContentSectionNavBox(
                parcel.readString()!!,
                parcel.readParcelable(ContentSectionNavBox::class.java.classLoader)!!,
                parcel.readParcelable(ContentSectionNavBox::class.java.classLoader),
                parcel.readParcelable(ContentSectionNavBox::class.java.classLoader),
                parcel.readParcelable(ContentSectionNavBox::class.java.classLoader),
                if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ContentSectionNavBox::class.java.classLoader),
                if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ContentSectionNavBox?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeParcelable(items, flags)
            writeParcelable(title, flags)
            writeParcelable(campaignTracking, flags)
            // The background is a sealed type. The class name stored by writeParcelable is what
            // lets the reader choose Image or Color, since neither variant writes a tag of its
            // own.
            writeParcelable(background, flags)

            // A flag of 1 is followed by the inline fields, which are read back with
            // UrlImage.CREATOR; a flag of 0 means there is no icon.
            if (leadingIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                leadingIcon.writeToParcel(dest, flags)
            }

            writeParcelable(action, flags)

            if (trailingIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                trailingIcon.writeToParcel(dest, flags)
            }

            if (padding == null) {
                writeInt(0)
            } else {
                writeInt(1)
                padding.writeToParcel(dest, flags)
            }
        }
    }
}
