/*
 * Holds a review-cards section and parcels it as id, items, background colour, show-more button,
 * then padding behind a presence flag. ReviewCardsParcelCreator reads them back in that order. The
 * section type is fixed to REVIEW_CARDS inside the class, so it is neither a constructor argument
 * nor written to the parcel.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.home.sections.ContentSectionType
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.section.item.ReviewCard
import vallarel.sdk.domain.entities.sku.ShowMoreButton

data class ContentSectionReviewCards(
    override val id: String,
    override val items: ContentSectionItems<ReviewCard>,
    val backgroundColor: ThemedHexColor,
    val showMore: ShowMoreButton,
    val padding: PaddingConfig?,
) : ContentSectionWithMandatoryItems,
    ContentSectionSku {

    /**
     * Declared in the body, so the data class leaves it out of equals, hashCode, copy and
     * toString; every instance reports the same value.
     */
    private val layout: ContentSectionType = ContentSectionType.REVIEW_CARDS

    override val skuSectionType: ContentSectionType
        get() = layout

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(items, flags)
        // backgroundColor and showMore are non-null, so they are written directly with no presence
        // flag, and the reader calls their CREATORs every time.
        backgroundColor.writeToParcel(dest, flags)
        showMore.writeToParcel(dest, flags)
        // padding gets a 0/1 flag, where 0 means null and nothing follows.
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
        val CREATOR: Parcelable.Creator<ContentSectionReviewCards> = ReviewCardsParcelCreator()
    }

    class ReviewCardsParcelCreator : Parcelable.Creator<ContentSectionReviewCards> {
        override fun createFromParcel(parcel: Parcel): ContentSectionReviewCards {
            // Must read id, items, backgroundColor, showMore and padding in exactly the write
            // order; a null id or items throws at !!.
            return ContentSectionReviewCards(
                id = parcel.readString()!!,
                items = parcel.readParcelable<ContentSectionItems<ReviewCard>>(
                    ContentSectionReviewCards::class.java.classLoader,
                )!!,
                backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                showMore = ShowMoreButton.CREATOR.createFromParcel(parcel),
                padding = if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ContentSectionReviewCards?> {
            return arrayOfNulls(size)
        }
    }
}
