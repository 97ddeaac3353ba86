/*
 * Holds a currency's display settings: symbol, full name, uppercase code, symbol placement,
 * decimal digit count and separators. These settings travel across Android parcels. The init block
 * checks values on every construction path, including the secondary constructor that takes raw
 * strings and the parcel creator. writeToParcel writes the fields in a fixed order: symbol, full
 * name, abbreviation, prefix flag as an int, digit count, decimal separator, then the nullable
 * grouping separator. CurrencyCreator must read them back in exactly that order.
 */
package vallarel.sdk.domain.entities.config

import android.os.Parcel
import android.os.Parcelable

import app.domain.util.orNullIfBlank

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

data class Currency(
    @get:JvmName("getSymbol") val symbol: NonBlankString,
    @get:JvmName("getFullName") val fullName: NonBlankString,
    @get:JvmName("getAbbreviation") val abbreviation: NonBlankString,
    val prefixSymbol: Boolean,
    val decimalDigits: Int,
    val decimalSeparator: String,
    val groupingSeparator: String?,
) : RootObject {
    /**
     * These checks also run when a parcel is read, so bad parcel data throws
     * IllegalArgumentException. For example, "EUR" passes, while "Eur" or "EU1" fails because a
     * lowercase letter or a digit is not uppercase.
     */
    init {
        require(abbreviation.value.all { it.isUpperCase() }) { "Currency abbreviation must be uppercase" }
        require(decimalDigits >= 0) { "Currency decimal digits must be greater than or equal to 0" }
    }

    override fun describeContents() = 0

    // Builds a currency from raw strings; symbol, full name and abbreviation must not be blank.
    constructor(
        decimalDigits: Int,
        symbol: String,
        fullName: String,
        abbreviation: String,
        prefixSymbol: Boolean,
        decimalSeparator: String,
        groupingSeparator: String?
    ) : this(
        symbol = symbol.orNullIfBlank()!!,
        fullName = fullName.orNullIfBlank()!!,
        abbreviation = abbreviation.orNullIfBlank()!!,
        prefixSymbol = prefixSymbol,
        decimalDigits = decimalDigits,
        decimalSeparator = decimalSeparator,
        groupingSeparator = groupingSeparator
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable
        // machinery looks for the creator.
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = CurrencyCreator()

        // Preset euro with the symbol flagged as prefix, two decimal digits, a comma as decimal
        // separator and a dot as grouping separator.
        val euro = Currency(
            NonBlankString("€"),
            NonBlankString("Euro"),
            NonBlankString("EUR"),
            true,
            2,
            ",",
            "."
        )
    }

    class CurrencyCreator : Parcelable.Creator<Currency> {
        override fun createFromParcel(source: Parcel) =
            Currency(
                symbol = NonBlankString.CREATOR.createFromParcel(source),
                fullName = NonBlankString.CREATOR.createFromParcel(source),
                abbreviation = NonBlankString.CREATOR.createFromParcel(source),
                prefixSymbol = source.readInt() != 0,
                decimalDigits = source.readInt(),
                decimalSeparator = source.readString()!!,
                groupingSeparator = source.readString(),
            )

        override fun newArray(size: Int): Array<Currency?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        symbol.writeToParcel(dest, flags)
        fullName.writeToParcel(dest, flags)
        abbreviation.writeToParcel(dest, flags)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (prefixSymbol) 1 else 0)
        writeInt(decimalDigits)
        writeString(decimalSeparator)
        // writeString accepts null and readString returns it, so a missing grouping separator
        // round-trips as null.
        writeString(groupingSeparator)
    }
}
