/*
 * Represents the update that hides the disabled text as one shared object. Parceling writes a
 * single marker int, and reading consumes that int and returns the same instance, so identity
 * checks against instance still hold after a round trip.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * Data model to hide the disabled text
 */
class EcommerceInfoSectionHideDisabledText private constructor() : EcommerceInfoSectionUpdate() {

    companion object {
        @JvmField
        val instance: EcommerceInfoSectionHideDisabledText = EcommerceInfoSectionHideDisabledText()

        @JvmField
        val CREATOR: Parcelable.Creator<EcommerceInfoSectionHideDisabledText> = object : Parcelable.Creator<EcommerceInfoSectionHideDisabledText> {
            override fun createFromParcel(source: Parcel): EcommerceInfoSectionHideDisabledText {
                // The marker is read only to move the parcel past what writeToParcel wrote; its
                // value is ignored.
                source.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<EcommerceInfoSectionHideDisabledText?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes exactly one int, which createFromParcel consumes, so the two must stay in step.
        dest.writeInt(1)
    }
}
