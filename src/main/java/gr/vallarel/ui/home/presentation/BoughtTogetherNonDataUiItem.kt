/*
 * Singleton entry of the bought-together model that carries no SKU and no state. Writing stores a
 * single int marker, and reading consumes it and returns the same object, so parceling keeps the
 * singleton identity.
 */
package gr.vallarel.ui.home.presentation

import android.os.Parcel
import android.os.Parcelable

object BoughtTogetherNonDataUiItem : BoughtTogetherUiModel() {

    override fun describeContents(): Int = 0

    @JvmField
    val CREATOR: Parcelable.Creator<BoughtTogetherNonDataUiItem> = NonDataItemCreator()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1) // the object has no state; only a marker value is written
    }

    class NonDataItemCreator : Parcelable.Creator<BoughtTogetherNonDataUiItem> {

        override fun createFromParcel(parcel: Parcel): BoughtTogetherNonDataUiItem {
            parcel.readInt() // consume the marker value
            return BoughtTogetherNonDataUiItem
        }

        override fun newArray(size: Int): Array<BoughtTogetherNonDataUiItem?> {
            return arrayOfNulls(size)
        }
    }
}
