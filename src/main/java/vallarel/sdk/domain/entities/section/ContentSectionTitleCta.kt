package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.ThemedCta

/**
 * A [ContentSection] of [id] that represents a section with a CTA button.
 *
 * @property id Unique identifier of the section.
 * @property cta A [ThemedCta] that will be rendered.
 *
 * @see [ContentSection]
 */
data class ContentSectionTitleCta(
    override val id: String,
    val cta: ThemedCta
) : ContentSection, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            // The cta is written inline without a presence flag because it is non-null.
            cta.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionTitleCta> = TitleCtaCreator()
    }

    class TitleCtaCreator : Parcelable.Creator<ContentSectionTitleCta> {
        override fun createFromParcel(parcel: Parcel): ContentSectionTitleCta {
            return ContentSectionTitleCta(
                id = parcel.readString()!!,
                cta = ThemedCta.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ContentSectionTitleCta?> = arrayOfNulls(size)
    }
}
