/*
 * Carries quantity counts from the REST layer and converts them to the domain QuantityInfo.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.section.item.QuantityInfo
import app.domain.util.orNullIfBlank

@JsonObject
class RestQuantityInfo(

    @JsonField(name = arrayOf("current"))
    var current: Int? = null,

    @JsonField(name = arrayOf("suggested"))
    var suggested: Int? = null,

    @JsonField(name = arrayOf("max"))
    var max: Int? = null,

    @JsonField(name = arrayOf("quantifier"))
    var quantifier: Int? = null,

    @JsonField(name = arrayOf("quantifier_unit"))
    var quantityUnit: String? = null

) : RootObject() {

    fun toQuantityInfo(): QuantityInfo? {
        // current, suggested and max must each be present and at least zero. The first one that is
        // missing or negative makes the result null, so current = -1 gives null while current = 0
        // is kept.
        val current = current?.takeIf { it >= 0 } ?: return null
        val suggested = suggested?.takeIf { it >= 0 } ?: return null
        val max = max?.takeIf { it >= 0 } ?: return null
        return QuantityInfo(
                current = current,
                suggested = suggested,
                max = max,
                quantifier = quantifier?.takeIf { it >= 0 } ?: 1,
                quantityUnit = quantityUnit?.orNullIfBlank()
        )
    }
}
