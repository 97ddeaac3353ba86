package vallarel.sdk.domain.entities.assortment

import android.os.Parcel
import android.os.Parcelable
import kotlin.text.Regex

/**
 * [AssortmentValidator] that uses regular expression pattern matching to check if an
 * [Assortment] field value is valid.
 * If the value does not match regex, validation is considered failed and an [errorMessage]
 * is returned.
 *
 * @property pattern The regular expression to be used.
 * @property errorMessage The message describing the validation error.
 */
class RegExAssortmentValidator(
    private val pattern: Regex,
    private val errorMessage: String
) : AssortmentValidator() {

    /**
     * Only the raw value is checked; a value that fails to match yields an InvalidResult carrying
     * the configured errorMessage, otherwise the shared ValidResult.
     */
    override fun validate(assortment: Assortment): AssortmentValidationResult {
        val value = assortment.value
        return if (!pattern.matches(value)) {
            AssortmentValidationResult.InvalidResult(errorMessage)
        } else {
            AssortmentValidationResult.ValidResult
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match the read order in createFromParcel: pattern first, then
        // errorMessage.
        dest.writeSerializable(pattern)
        dest.writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegExAssortmentValidator> = RegExAssortmentValidatorCreator()
    }

    class RegExAssortmentValidatorCreator : Parcelable.Creator<RegExAssortmentValidator> {
        /**
         * The read string is asserted non-null, so a parcel written without an errorMessage fails
         * here instead of yielding a validator.
         */
        override fun createFromParcel(parcel: Parcel) = RegExAssortmentValidator(
            pattern = parcel.readSerializable() as Regex,
            errorMessage = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<RegExAssortmentValidator?> = arrayOfNulls(size)
    }
}
