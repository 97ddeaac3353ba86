/*
 * A heading entry for one eye's recipe that records whether it can be deleted. It is keyed by the
 * eye name and parceled as that name plus a 0/1 flag.
 */
package gr.vallarel.ui.sku.assortments.contactlenses

import addtocart.contactlenses.Eye
import android.os.Parcel
import android.os.Parcelable

import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem

class RecipeTitle(
    val eye: Eye,
    val canBeDeleted: Boolean
) : AssortmentsDisplayItem() {
    override val key: String = eye.name

    override
    fun toString(): String {
        return "RecipeTitle" +
                "(" +
                super.toString() +
                ", eye=" + eye +
                ", canBeDeleted=" + canBeDeleted +
                "')"
    }

    override
    fun describeContents(): Int = 0

    override
    fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eye.name)
        // The boolean is written as 1 or 0 after the eye name, matching the creator's read order.
        dest.writeInt(if (canBeDeleted) 1 else 0)
    }

    class RecipeTitleCreator : Parcelable.Creator<RecipeTitle> {
        /**
         * Any nonzero int reads back as true, and a null eye name fails at !!.
         */
        override fun createFromParcel(bundle: Parcel) = RecipeTitle(
            Eye.valueOf(bundle.readString()!!),
            bundle.readInt() != 0
        )

        override fun newArray(size: Int): Array<RecipeTitle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeTitle> = RecipeTitleCreator()
    }
}
