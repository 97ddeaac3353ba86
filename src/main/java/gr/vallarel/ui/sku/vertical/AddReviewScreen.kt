/*
 * Stateless singleton screen destination; it writes a single placeholder int, and unparcelling
 * always returns the same object.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable

public object AddReviewScreen : SkuVerticalScreen() {
    public const val STABLE: Int = 8

    @JvmField
    public val CREATOR: Parcelable.Creator<AddReviewScreen> = object : Parcelable.Creator<AddReviewScreen> {
        override fun createFromParcel(source: Parcel): AddReviewScreen {
            // Consumes the placeholder int so later data in the same parcel stays aligned.
            source.readInt()
            return AddReviewScreen
        }

        override fun newArray(size: Int): Array<AddReviewScreen?> = arrayOfNulls(size)
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
