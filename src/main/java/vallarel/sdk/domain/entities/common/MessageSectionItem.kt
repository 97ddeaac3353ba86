/*
 * Models a content section item that shows a message with themed block colors, a stroke color and
 * an optional labeled action, and moves it through an Android Parcel. writeToParcel writes the
 * fields in a fixed order and CREATOR reads them back in that same order, so the two must change
 * together. Because the constructor is private, the only place the shown code builds instances is
 * CREATOR.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action

class MessageSectionItem private constructor(
    val message: NonBlankString,
    val blockColors: ThemedBlockColors,
    val strokeColor: ThemedHexColor,
    val labeledAction: LabeledAction?
) : ContentSectionItem {
    /**
     * This property is not written to the parcel, so an item restored through CREATOR starts with
     * null here, even though equals and hashCode both include it.
     */
    override var action: Action? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageSectionItem) return false

        return message == other.message
                && blockColors == other.blockColors
                && strokeColor == other.strokeColor
                && labeledAction == other.labeledAction
                && action == other.action
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + blockColors.hashCode()
        result = 31 * result + strokeColor.hashCode()
        result = 31 * result + (labeledAction?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        message.writeToParcel(dest, flags)
        blockColors.writeToParcel(dest, flags)
        strokeColor.writeToParcel(dest, flags)

        // A 0 or 1 int records whether a labeled action follows; CREATOR reads this flag first and
        // reads a LabeledAction only when the flag is non-zero.
        if (labeledAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            labeledAction.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MessageSectionItem> = object : Parcelable.Creator<MessageSectionItem> {

            override fun createFromParcel(parcel: Parcel) =
                MessageSectionItem(
                    NonBlankString.CREATOR.createFromParcel(parcel),
                    ThemedBlockColors.CREATOR.createFromParcel(parcel),
                    ThemedHexColor.CREATOR.createFromParcel(parcel),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> LabeledAction.CREATOR.createFromParcel(parcel)
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<MessageSectionItem>(size)

        }

    }
}
