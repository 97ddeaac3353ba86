package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable

object ReviewsScreen :
    SkuVerticalScreen() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Placeholder value; the creator reads it back and returns the singleton
        dest.writeInt(1)
    }

    class ReviewsScreenCreator : Parcelable.Creator<ReviewsScreen> {
        override fun createFromParcel(parcel: Parcel): ReviewsScreen {
            // Read even though unused, so the parcel position stays aligned with what
            // writeToParcel wrote.
            parcel.readInt() // consume the value written by writeToParcel
            // Returning the object keeps a single instance after restore, so identity checks keep
            // working.
            return ReviewsScreen // return the existing Singleton
        }

        override fun newArray(size: Int): Array<ReviewsScreen?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ReviewsScreen> = ReviewsScreenCreator()
}
