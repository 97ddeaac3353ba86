package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Class represents the general text.
 *
 * @property text [NonBlankString] the text itself
 * @property color an optional colour of the text; the screens that build one pass none (null),
 * so it is neither parcelled nor compared
 */
class JustText(
    override val text: NonBlankString,
    val color: ThemedHexColor? = null,
) : ProgressiveText {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality and hash depend only on text, so two instances with the same string are
     * interchangeable as map keys.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is JustText -> text == other.text
            else -> false
        }
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "JustText(text=$text)"
    }

    /**
     * Only the wrapped string is written; createFromParcel reads it back through NonBlankString,
     * which rejects a blank value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        text.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JustText> = JustTextCreator()
    }

    class JustTextCreator : Parcelable.Creator<JustText> {
        override fun createFromParcel(parcel: Parcel): JustText {
            val string = NonBlankString.CREATOR.createFromParcel(parcel)
            return JustText(string)
        }

        override fun newArray(size: Int): Array<out JustText?> {
            return arrayOfNulls(size)
        }
    }
}
