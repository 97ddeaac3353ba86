/*
 * Holds a review-score section built around one ReviewPreview with optional padding. It parcels
 * the section as id, then the preview's own data, then padding behind a 0/1 presence flag.
 * ReviewPreviewParcelCreator reads the same order back. The section type is always REVIEW_SCORE
 * and is not stored in the parcel.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.home.sections.ContentSectionType
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.section.item.ReviewPreview

data class ContentSectionReviewPreview(
    override val id: String,
    val reviewPreview: ReviewPreview,
    val padding: PaddingConfig?,
) : ContentSectionSku {

    /**
     * As a body property, it is left out of the data class's equals, hashCode and copy.
     */
    private val layout: ContentSectionType = ContentSectionType.REVIEW_SCORE
    override val skuSectionType: ContentSectionType
        get() = layout

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The preview is non-null, so it is written with no presence flag.
        reviewPreview.writeToParcel(dest, flags)
        if (padding == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            padding.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionReviewPreview> = ReviewPreviewParcelCreator()
    }

    class ReviewPreviewParcelCreator : Parcelable.Creator<ContentSectionReviewPreview> {
        override fun createFromParcel(parcel: Parcel): ContentSectionReviewPreview {
            // Reads in write order; the preview is always rebuilt through its CREATOR, and padding
            // only when the flag is not 0.
            return ContentSectionReviewPreview(
                id = parcel.readString()!!,
                reviewPreview = ReviewPreview.CREATOR.createFromParcel(parcel),
                padding = if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ContentSectionReviewPreview?> {
            return arrayOfNulls(size)
        }
    }
}
