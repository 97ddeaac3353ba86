/*
 * Wraps a single NonBlankString as TextContent with no translation and exposes its value through
 * text. Equality, hashing and toString all go through the wrapped NonBlankString. Parcelling
 * delegates to it as well, so the parcel holds exactly one NonBlankString.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

class UntranslatableTextContent internal constructor(private val textNBS: NonBlankString) : TextContent() {

    /**
     * Unwrapped once during construction, so text returns this stored string.
     */
    private val displayText: String = textNBS.value

    override val text: String
        get() = displayText

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UntranslatableTextContent) {
            return false
        }

        val that = other

        // Only another UntranslatableTextContent can be equal. A TranslatableTextContent with the
        // same text fails the type check first.
        return if (this.textNBS != that.textNBS) false else true

    }

    override fun hashCode(): Int {
        return this.textNBS.hashCode()
    }

    override fun toString(): String {
        return "UntranslatableTextContent(textNBS=" + this.textNBS + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.textNBS.writeToParcel(dest, flags)
    }

    private class UntranslatableTextContentCreator : Parcelable.Creator<UntranslatableTextContent> {
        override fun createFromParcel(parcel: Parcel): UntranslatableTextContent {
            return UntranslatableTextContent(NonBlankString.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UntranslatableTextContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UntranslatableTextContent> = UntranslatableTextContentCreator()
    }
}
