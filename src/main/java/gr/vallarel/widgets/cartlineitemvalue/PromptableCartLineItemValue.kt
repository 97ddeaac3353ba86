/*
 * Carries a caption and changeType for one line item, parcelled as a long followed by two strings
 * that the nested creator reads back in the same order.
 */
package gr.vallarel.widgets.cartlineitemvalue

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes the value inside a cart line item attribute. This value should be defined by the
 * user.
 */
data class PromptableCartLineItemValue(
        override val lineItemId: Long,
        val caption: String,
        override val changeType: String
) : ChangeableCartLineItemValue() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, caption, changeType; reordering either this or createFromParcel alone would mix
     * up the two strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeLong(lineItemId)
            it.writeString(caption)
            it.writeString(changeType)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PromptableCartLineItemValueCreator()
    }

    class PromptableCartLineItemValueCreator : Parcelable.Creator<PromptableCartLineItemValue> {
        override fun createFromParcel(source: Parcel): PromptableCartLineItemValue {
            source.let {
                // Each !! throws on a null string at that position; the data class never writes
                // null since both strings are non-null.
                return PromptableCartLineItemValue(
                        it.readLong(),
                        it.readString()!!,
                        it.readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<out PromptableCartLineItemValue?> {
            return arrayOfNulls(size)
        }
    }
}
