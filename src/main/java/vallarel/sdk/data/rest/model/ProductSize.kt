/*
 * Holds a product size read from JSON and turns it into a domain Size when both the clean and
 * formatted values are usable.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import catalog.attributes.CatalogType
import vallarel.sdk.domain.entities.sizes.Size

@JsonObject
class ProductSize constructor(
    @JsonField(name = ["clean_value"])var cleanValue: String? = "",

    @JsonField(name = ["formatted_value"])var formattedValue: String? = "",

    @JsonField var extra: String? = ""

) : BaseObject(-1) {

    /**
     * Returns null if either value is null or blank; for example, clean "42" with formatted ""
     * gives null. The result always has CatalogType.NORMAL, and extra is not used.
     */
    internal fun toSize(): Size? {
        return cleanValue?.takeUnless { it.isBlank() }?.let { cleanValue ->
            formattedValue?.takeUnless { it.isBlank() }?.let {formattedValue ->  Size(
                value = cleanValue,
                displayValue = formattedValue,
                type = CatalogType.NORMAL) }
        }
    }
}
