/*
 * Singleton SKU list item whose parcel form is one placeholder int.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

data object GoToHomePrompt : SkuListItem(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<GoToHomePrompt> {
        override fun createFromParcel(parcel: Parcel): GoToHomePrompt {
            // Reads the int written by writeToParcel so the parcel position stays aligned, then
            // returns the same single instance.
            parcel.readInt()
            return GoToHomePrompt
        }

        override fun newArray(size: Int): Array<GoToHomePrompt?> = arrayOfNulls(size)
    }
}
