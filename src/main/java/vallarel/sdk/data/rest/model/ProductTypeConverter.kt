/*
 * Lets LoganSquare read and write ProductType as a JSON string.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter
import java.util.Locale
import app.input.ProductType

internal class ProductTypeConverter : StringBasedTypeConverter<ProductType>() {
    override fun convertToString(type: ProductType): String = type.value

    /**
     * The string is uppercased with Locale.ROOT before valueOf, and an unmatched value throws
     * IllegalArgumentException.
     */
    override fun getFromString(typeValue: String): ProductType =
        ProductType.valueOf(typeValue.uppercase(Locale.ROOT))
}
