/*
 * JSON model of a currency's formatting settings. toCurrency turns it into the domain Currency
 * only when every field that Currency needs is present.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.config.Currency

@JsonObject
class RestCurrency(
    @JsonField(name = ["symbol"])
    var symbol: String? = null,
    @JsonField(name = ["full_name"])
    var fullName: String? = null,
    @JsonField(name = ["abbreviation"])
    var abbreviation: String? = null,
    @JsonField(name = ["prefix_symbol"])
    var prefixSymbol: Boolean = false,
    @JsonField(name = ["decimal_digits"])
    var decimalDigits: Int? = null,
    @JsonField(name = ["decimal_separator"])
    var decimalSeparator: String? = null,
    @JsonField(name = ["grouping_separator"])
    var groupingSeparator: String? = null
) {

    /**
     * The result is null unless symbol, full name and abbreviation each pass orNullIfBlank and
     * decimalDigits and decimalSeparator are non-null. decimalSeparator is only checked for null,
     * groupingSeparator may stay null, and prefixSymbol always has a value. For example, a
     * currency with every field set except decimalDigits gives null.
     */
    fun toCurrency() = symbol?.orNullIfBlank()?.let { symbol ->
        fullName?.orNullIfBlank()?.let { fullName ->
            abbreviation?.orNullIfBlank()?.let { abbr ->
                decimalDigits?.let { decimalDigits ->
                    decimalSeparator?.let { decimalSeparator ->
                        Currency(
                            symbol,
                            fullName,
                            abbr,
                            prefixSymbol,
                            decimalDigits,
                            decimalSeparator,
                            groupingSeparator
                        )
                    }
                }
            }
        }
    }
}
