package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import routing.Identifiable
import vallarel.sdk.domain.entities.sku.Sku

/**
 * @property openType Whether the editor opens an existing review or a new one.
 * @property campaignSource The campaign the user came from, if any.
 */
public class GoToSkuReviewEditor(
    public val sku: Sku,
    public val openType: OpenType,
    public val campaignSource: String?
) : RouteKey(), Identifiable {
    init {
        // A SKU with id -1 or a blank name is rejected at construction, including when read back
        // from a parcel.
        require(sku.baseObjectId != -1L && sku.name.isNotBlank())
    }

    /**
     * @property reviewId A review that the form should be open on directly.
     * @property selectedRating The rating to preselect in the form, if any.
     */
    public sealed class OpenType : Parcelable {
        public data class EditReview(val reviewId: Long) : OpenType() {
            companion object CREATOR : Parcelable.Creator<EditReview> {
                override fun createFromParcel(parcel: Parcel): EditReview {
                    return EditReview(parcel.readLong())
                }

                override fun newArray(size: Int): Array<EditReview?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeLong(reviewId)
            }
        }

        /**
         * Null selectedRating means no rating is preselected.
         */
        public data class NewReview(val selectedRating: Int? = null) : OpenType() {
            companion object CREATOR : Parcelable.Creator<NewReview> {
                override fun createFromParcel(parcel: Parcel): NewReview {
                    // A leading 0 marks a missing rating, 1 a rating that follows.
                    return NewReview(if (parcel.readInt() == 0) null else parcel.readInt())
                }

                override fun newArray(size: Int): Array<NewReview?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents() = 0

            /**
             * Writes a 0 flag for a missing rating, or a 1 flag followed by the rating, so null
             * survives the round trip.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (selectedRating == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(selectedRating)
                }
            }
        }
    }

    // Existing reviews are identified by their review id, new ones by the SKU id.
    override val id: Long
        get() = when (openType) {
            is OpenType.EditReview -> openType.reviewId
            is OpenType.NewReview -> sku.baseObjectId
        }

    override fun describeContents() = 0

    /**
     * Order must match createFromParcel: SKU, open type, then the nullable campaign source.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        sku.writeToParcel(dest, flags)
        dest.writeParcelable(openType, flags)
        dest.writeString(campaignSource)
    }

    companion object CREATOR : Parcelable.Creator<GoToSkuReviewEditor> {
        /**
         * The open type is read with this class's loader so the sealed subclasses can be found; a
         * null open type throws here.
         */
        override fun createFromParcel(parcel: Parcel) = GoToSkuReviewEditor(
            sku = Sku.CREATOR.createFromParcel(parcel),
            openType = parcel.readParcelable(GoToSkuReviewEditor::class.java.classLoader)!!,
            campaignSource = parcel.readString()
        )

        override fun newArray(size: Int): Array<GoToSkuReviewEditor?> {
            return arrayOfNulls(size)
        }
    }

}
