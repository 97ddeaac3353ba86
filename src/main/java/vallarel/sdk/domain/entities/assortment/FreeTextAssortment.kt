/*
 * Describes a free-text assortment with a title, prompt, label, placeholder and length limit, and
 * makes it Parcelable. Construction rejects a key, title or prompt that fails isNonBlank. Because
 * the creator calls the constructor, those checks also run on every unparcel. newInstance rebuilds
 * the object from the same fields, which is how Assortment.copy clones it.
 */
package vallarel.sdk.domain.entities.assortment

import android.os.Parcel
import android.os.Parcelable
import app.input.InputMode
import app.domain.util.isNonBlank

class FreeTextAssortment internal constructor(
        override val key: String,
        val title: String,
        val prompt: String,
        val isRequired: Boolean,
        val label: String,
        val placeholder: String,
        val maxLength: Int,
        override val validator: AssortmentValidator?
) : Assortment() {

    /**
     * This field is not parceled, so a rebuilt instance gets it from this initializer rather than
     * from the creator.
     */
    private val type: InputMode = InputMode.FREE_TEXT

    /**
     * Each require throws IllegalArgumentException when its string fails isNonBlank.
     */
    init {
        require(key.isNonBlank())
        require(title.isNonBlank())
        require(prompt.isNonBlank())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(key)
            writeString(title)
            writeString(prompt)
            writeInt(if (isRequired) 1 else 0)
            writeString(label)
            writeString(placeholder)
            writeInt(maxLength)
            // The validator may be null. writeParcelable records that, along with its concrete
            // class, so the creator can read it back with readParcelable.
            writeParcelable(validator, flags)
        }
    }

    /**
     * The copy shares the same validator reference as the original, and its value is left for
     * Assortment.copy to set.
     */
    override fun newInstance(): Assortment =
        FreeTextAssortment(key, title, prompt, isRequired, label, placeholder, maxLength, validator)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeTextAssortment> = FreeTextAssortmentCreator()
    }

    class FreeTextAssortmentCreator : Parcelable.Creator<FreeTextAssortment> {

        /**
         * Reads in the write order: key, title, prompt, isRequired flag, label, placeholder,
         * maxLength, validator.
         */
        override fun createFromParcel(source: Parcel): FreeTextAssortment = with(source) {
            FreeTextAssortment(
                key = readString()!!,
                title = readString()!!,
                prompt = readString()!!,
                isRequired = readInt() != 0,
                label = readString()!!,
                placeholder = readString()!!,
                maxLength = readInt(),
                validator = readParcelable(FreeTextAssortment::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<FreeTextAssortment?> = Array(size) { null }
    }
}
