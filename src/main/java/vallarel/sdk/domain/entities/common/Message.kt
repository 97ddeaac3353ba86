/*
 * Holds a non-blank message with its block and stroke colours and an optional labeled action, and
 * exposes that action's Action as the ContentSectionItem action. Equality and hashing cover all
 * four constructor values. The parcel layout is message, block colours, stroke colour, an int
 * presence flag, and then the labeled action's fields only when it is present; MessageCreator must
 * read them in exactly that order.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action

/**
 * Class representing a simple text message. This message may have an action associated.
 *
 * @property message [NonBlankString] the actual text of the message
 * @property blockColors [ThemedBlockColors] the block colors of the message
 * @property strokeColor [ThemedHexColor] the stroke colors of the message
 * @property action [Action] the action linked to the message
 */
class Message internal constructor(
        val message: NonBlankString,
        val blockColors: ThemedBlockColors,
        val strokeColor: ThemedHexColor,
        val labeledAction: LabeledAction?,
) : ContentSectionItem {

    /**
     * Computed once at construction from labeledAction, so it is null whenever labeledAction is
     * null; it is not parcelled, because the creator rebuilds it through the constructor.
     */
    override val action: Action? = labeledAction?.action

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is Message -> {
                // Check the properties for equality.
                if (this.message != other.message) return false
                if (this.blockColors != other.blockColors) return false
                if (this.strokeColor != other.strokeColor) return false
                if (this.labeledAction != other.labeledAction) return false
                true
            }
            else -> false
        }
    }

    /**
     * Folds with multiplier 31 in the same field order as equals, and a null labeledAction adds 0;
     * for example, hashes 1, 2 and 3 with a null action give ((1*31+2)*31+3)*31 = 31806.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + blockColors.hashCode()
        result = 31 * result + strokeColor.hashCode()
        result = 31 * result + (labeledAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Message(message=$message, blockColors=$blockColors, strokeColor=$strokeColor, labeledAction=$labeledAction)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        message.writeToParcel(dest, flags)
        blockColors.writeToParcel(dest, flags)
        strokeColor.writeToParcel(dest, flags)
        // The flag tells the creator whether LabeledAction fields follow, since a null action
        // writes nothing else.
        dest.writeInt(if (labeledAction == null) 0 else 1)
        labeledAction?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Message> = MessageCreator()
    }

    class MessageCreator : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(
                message = NonBlankString.CREATOR.createFromParcel(parcel),
                blockColors = ThemedBlockColors.CREATOR.createFromParcel(parcel),
                strokeColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                labeledAction = run {
                    val notNull = parcel.readInt()
                    if (notNull == 0) {
                        null
                    } else {
                        LabeledAction.CREATOR.createFromParcel(parcel)
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }

}
