/*
 * Holds an original text, its translation and a label crediting the translation's source language,
 * each as a NonBlankString. The first two are exposed as plain strings through TextContent's text
 * and through translatedText. Their string values are unwrapped once in init and stored, so the
 * getters read fields instead of unwrapping each time. Parcelling writes the three NonBlankStrings
 * in constructor order, and the private creator reads them back in that order.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

class TranslatableTextContent internal constructor(
    private val textNBS: NonBlankString,
    private val translatedNBS: NonBlankString,
    /**
     * A label to display as attribution to the translation.
     */
    val sourceLanguageLabel: NonBlankString) : TextContent() {

    val translatedText: String
        get() = displayTranslatedText

    override val text: String
        get() = displayText

    private val displayText: String

    private val displayTranslatedText: String

    /**
     * displayText and displayTranslatedText have no initializers, so this block must assign both
     * before construction finishes.
     */
    init {
        this.displayText = textNBS.value
        this.displayTranslatedText = translatedNBS.value
    }

    /**
     * Compares the wrapped NonBlankStrings and the label rather than the unwrapped strings, so the
     * result depends on NonBlankString's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TranslatableTextContent) {
            return false
        }

        val that = other

        if (this.textNBS != that.textNBS)
            return false

        if (this.translatedNBS != that.translatedNBS)
            return false

        return if (this.sourceLanguageLabel != that.sourceLanguageLabel) false else true

    }

    override fun hashCode(): Int {
        var result = this.textNBS.hashCode()
        result = 31 * result + this.translatedNBS.hashCode()
        result = 31 * result + this.sourceLanguageLabel.hashCode()
        return result
    }

    override fun toString(): String {
        return "TranslatableTextContent(textNBS=" + this.textNBS + ", translatedNBS=" + this.translatedNBS + ", sourceLanguageLabel=" + this.sourceLanguageLabel + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match createFromParcel: text, then translation, then label.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.textNBS.writeToParcel(dest, flags)
        this.translatedNBS.writeToParcel(dest, flags)
        this.sourceLanguageLabel.writeToParcel(dest, flags)
    }

    private class TranslatableTextContentCreator : Parcelable.Creator<TranslatableTextContent> {
        override fun createFromParcel(parcel: Parcel): TranslatableTextContent {
            return TranslatableTextContent(
                    NonBlankString.CREATOR.createFromParcel(parcel),
                    NonBlankString.CREATOR.createFromParcel(parcel),
                    NonBlankString.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TranslatableTextContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TranslatableTextContent> = TranslatableTextContentCreator()
    }
}
