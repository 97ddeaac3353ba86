/*
 * Carries a user-editable label and value for one line item plus its changeType, and parcels them
 * as a long and three strings read back by the nested creator.
 */
package gr.vallarel.widgets.cartlineitemvalue

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes the label-value pair inside a cart line item attribute. This value can
 * be changed by the user.
 */
data class ModifiableCartLineItemValue(
        override val lineItemId: Long,
        val label: String,
        val value: String,
        override val changeType: String
) : ChangeableCartLineItemValue() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here (id, then label, value and changeType) must match createFromParcel exactly,
     * or values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeLong(lineItemId)
            it.writeString(label)
            it.writeString(value)
            it.writeString(changeType)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ModifiableCartLineItemValueCreator()
    }

    class ModifiableCartLineItemValueCreator : Parcelable.Creator<ModifiableCartLineItemValue> {
        override fun createFromParcel(source: Parcel): ModifiableCartLineItemValue {
            source.let {
                // Each !! throws if a null string is read at that position; writeToParcel writes
                // the three declared non-null fields there.
                return ModifiableCartLineItemValue(
                        it.readLong(),
                        it.readString()!!,
                        it.readString()!!,
                        it.readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<out ModifiableCartLineItemValue?> {
            return arrayOfNulls(size)
        }
    }
}
