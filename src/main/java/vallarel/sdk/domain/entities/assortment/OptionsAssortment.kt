/*
 * Describes an assortment where the user picks one entry from a list of options, and makes it
 * Parcelable. Construction requires a non-blank key and title and at least one option, with no
 * option blank. These checks run again whenever the creator rebuilds an instance from a parcel.
 */
package vallarel.sdk.domain.entities.assortment

import android.os.Parcel
import android.os.Parcelable
import app.input.InputMode

class OptionsAssortment internal constructor(
    override val key: String,
    val title: String,
    val options: List<String>,
    val isRequired: Boolean,
    val placeholder: String,
    override val validator: AssortmentValidator?
) : Assortment() {

    private val type: InputMode = InputMode.OPTIONS

    init {
        require(key.isNotBlank())
        require(title.isNotBlank())
        // The non-empty rule is what lets displayPlaceholder call options.first() without throwing
        // NoSuchElementException.
        require(options.isNotEmpty())
        options.forEach { require(it.isNotBlank()) }
    }

    /**
     * Falls back to the first option when placeholder is blank. For example, placeholder " " with
     * options ["S", "M"] shows "S".
     */
    val displayPlaceholder get() = placeholder.ifBlank { options.first() }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(key)
            writeString(title)
            // writeStringList stores the count and then the strings, and createStringArrayList in
            // the creator reads them back.
            writeStringList(options)
            writeInt(if (isRequired) 1 else 0)
            writeString(placeholder)
            writeParcelable(validator, flags)
        }
    }

    override fun newInstance(): Assortment =
        OptionsAssortment(key, title, options, isRequired, placeholder, validator)

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OptionsAssortment> = OptionsAssortmentCreator()
    }

    class OptionsAssortmentCreator : Parcelable.Creator<OptionsAssortment> {

        /**
         * The positional arguments follow the write order: key, title, options, isRequired,
         * placeholder, validator.
         */
        override fun createFromParcel(source: Parcel): OptionsAssortment = with(source) {
            OptionsAssortment(
                readString()!!,
                readString()!!,
                createStringArrayList()!!,
                readInt() != 0,
                readString()!!,
                readParcelable<AssortmentValidator>(OptionsAssortment::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<OptionsAssortment?> = Array(size) { null }
    }
}
