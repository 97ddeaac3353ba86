/*
 * Describes an input assortment whose inputType is TEXT, DECIMAL or NUMBER, and makes it
 * Parcelable. Its parcel layout puts the validator fourth, right after isRequired, and its creator
 * reads in that same order. No init block runs checks on its strings.
 */
package vallarel.sdk.domain.entities.assortment

import android.os.Parcel
import android.os.Parcelable
import app.input.InputMode

class InputAssortment internal constructor(
        override val key: String,
        val title: String,
        val isRequired: Boolean,
        override val validator: AssortmentValidator?,
        val hint: String,
        val abbreviation: String,
        val inputType: InputType
) : Assortment() {

    private val type: InputMode = InputMode.INPUT

    override fun describeContents(): Int = 0

    /**
     * The expression body returns the Unit from the last write, which matches writeToParcel's
     * signature.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        writeString(title)
        writeInt(if (isRequired) 1 else 0)
        writeParcelable(validator, flags)
        writeString(hint)
        writeString(abbreviation)
        // inputType travels as its constant name and is rebuilt with valueOf, so renaming a
        // constant breaks reading. An unknown name throws IllegalArgumentException.
        writeString(inputType.name)
    }

    /**
     * Passes every constructor field. value is not passed, so Assortment.copy decides whether to
     * set it.
     */
    override fun newInstance(): Assortment =
        InputAssortment(key, title, isRequired, validator, hint, abbreviation, inputType)

    enum class InputType {

        TEXT,
        DECIMAL,
        NUMBER
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputAssortment> = InputAssortmentCreator()
    }

    class InputAssortmentCreator : Parcelable.Creator<InputAssortment> {

        override fun createFromParcel(source: Parcel): InputAssortment = with(source) {
            InputAssortment(
                    key = readString()!!,
                    title = readString()!!,
                    isRequired = readInt() != 0,
                    validator = readParcelable<AssortmentValidator>(InputAssortment::class.java.classLoader),
                    hint = readString()!!,
                    abbreviation = readString()!!,
                    inputType = InputType.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int): Array<InputAssortment?> = Array(size) { null }
    }
}
