/*
 * Wraps the count of review images that are still pending, maps it to the domain entity, and
 * carries it through Android Parcels. Only count is written to and read from the parcel. JSON is
 * handled by the separate LoganSquare mapper.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PendingReviewImages(
    @JsonField var count: Int = 0
) : RootObject() {

    /**
     * Builds the domain entity from the current count, which is 0 when the JSON had no count key.
     */
    fun toEntity() = vallarel.sdk.domain.entities.review.PendingReviewImages(
        count
    )

    /**
     * Overrides the RootObject parcel write with one int. The creator reads exactly one int, so
     * the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingReviewImages> = PendingReviewImagesCreator()
    }

    class PendingReviewImagesCreator : Parcelable.Creator<PendingReviewImages> {
        /**
         * Reads the single int written by writeToParcel and passes it to the constructor.
         * Inherited RootObject state is not restored from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): PendingReviewImages {
            return PendingReviewImages(
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PendingReviewImages?> {
            return arrayOfNulls(size)
        }
    }
}
