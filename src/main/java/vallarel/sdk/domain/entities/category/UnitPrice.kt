/*
 * Sealed parcelable unit price; its companion factory builds the themed or regular subtype from
 * nullable raw inputs.
 */
package vallarel.sdk.domain.entities.category

import android.os.Parcelable
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.section.Price
import app.domain.util.orNullIfBlank

sealed class UnitPrice : Parcelable {

    companion object {

        operator fun invoke(
            label: String?, precision: Int, value: Price?, text: GarneBex? = null
        ): UnitPrice? = when {
            // Non-null text wins over all other arguments.
            text != null -> ThemedUnitPrice(text)
            else -> label?.orNullIfBlank()?.let { nonBlankLabel ->
                // A precision below 2 falls back to 2
                value?.let {
                    // Otherwise the result is null if orNullIfBlank yields null for the label or
                    // value is null; a precision of 0 becomes 2, and 3 stays 3.
                    RegularUnitPrice(
                        nonBlankLabel, value, precision.takeIf { it >= 2 } ?: 2
                    )
                }
            }
        }

    }

}
