/*
 * A list entry holding one eye's myopia/hyperopia choice. Its key is the eye name, and it parcels
 * the eye and the condition as their enum names.
 */
package gr.vallarel.ui.sku.assortments.contactlenses

import addtocart.contactlenses.Eye
import android.os.Parcel
import android.os.Parcelable

import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem

/**
 * The Myopia/Hyperopia toggle button group.
 */
class MyopiaHyperopiaToggle(
    val eye: Eye,
    val condition: Condition
) : AssortmentsDisplayItem() {

    /**
     * RecipeTitle uses the same eye-name key, so both entries for one eye share it.
     */
    override val key = eye.name

    override
    fun toString(): String {
        return "MyopiaHyperopiaToggle" +
                "(" +
                super.toString() +
                ", eye=" + eye +
                ", condition=" + condition +
                ")"
    }

    override
    fun describeContents(): Int = 0

    override
    fun writeToParcel(dest: Parcel, flags: Int) {
        // The eye is written before the condition, the same order in which the creator reads them
        // back.
        dest.writeString(eye.name)
        dest.writeString(condition.name)
    }

    enum class Condition {
        MYOPIA,
        HYPEROPIA
    }

    class MyopiaHyperopiaToggleCreator : Parcelable.Creator<MyopiaHyperopiaToggle> {
        /**
         * valueOf rebuilds each enum from its name. A null string fails at !!, and an unknown name
         * throws IllegalArgumentException.
         */
        override fun createFromParcel(bundle: Parcel) = MyopiaHyperopiaToggle(
            Eye.valueOf(bundle.readString()!!),
            Condition.valueOf(bundle.readString()!!)
        )

        override fun newArray(size: Int): Array<MyopiaHyperopiaToggle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyopiaHyperopiaToggle> = MyopiaHyperopiaToggleCreator()
    }
}
