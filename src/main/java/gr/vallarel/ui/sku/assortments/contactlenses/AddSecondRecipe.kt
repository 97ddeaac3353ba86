/*
 * A singleton list entry with a fixed key. Parceling writes one placeholder int, and reading
 * consumes that int and returns the same object, so no state crosses the parcel.
 */
package gr.vallarel.ui.sku.assortments.contactlenses

import android.os.Parcel
import android.os.Parcelable

import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem

object AddSecondRecipe : AssortmentsDisplayItem() {
    @JvmField
    val CREATOR: Parcelable.Creator<AddSecondRecipe> = AddSecondRecipeCreator()

    override val key: String = "AddRecipeForLeftEye"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class AddSecondRecipeCreator : Parcelable.Creator<AddSecondRecipe> {
        override fun createFromParcel(`in`: Parcel): AddSecondRecipe {
            // The value is read only to keep the parcel position in step with writeToParcel.
            `in`.readInt()
            return AddSecondRecipe
        }

        override fun newArray(size: Int): Array<AddSecondRecipe?> {
            return arrayOfNulls(size)
        }
    }
}
