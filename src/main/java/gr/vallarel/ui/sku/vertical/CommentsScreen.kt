/*
 * Stateless singleton comments screen destination, parcelled as one placeholder int; reading it
 * back yields the same object.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable

public object CommentsScreen : SkuVerticalScreen() {
    public const val STABLE: Int = 8

    @JvmField
    public val CREATOR: Parcelable.Creator<CommentsScreen> = object : Parcelable.Creator<CommentsScreen> {
        override fun createFromParcel(source: Parcel): CommentsScreen {
            // Discards the placeholder written by writeToParcel to keep the parcel position in
            // step.
            source.readInt()
            return CommentsScreen
        }

        override fun newArray(size: Int): Array<CommentsScreen?> = arrayOfNulls(size)
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
