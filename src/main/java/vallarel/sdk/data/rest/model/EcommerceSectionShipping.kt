/*
 * Holds the shipping part of an e-commerce response as nullable properties, all null by default,
 * which LoganSquare binds to the JSON names below. The constructor arguments are named
 * differently: finalCost feeds positiveValue, initialCost feeds negativeValue, and free feeds
 * isFree.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestIcon

@JsonObject
class EcommerceSectionShipping(
    label: String? = null,
    finalCost: Double? = null,
    formattedFinalCost: String? = null,
    initialCost: Double? = null,
    formattedInitialCost: String? = null,
    free: Boolean? = null,
    icon: RestIcon? = null
) : RootObject() {

    @JsonField
    var label : String? = label

    @JsonField(name = ["positive_value"])
    var positiveValue: Double? = finalCost

    @JsonField(name = ["formatted_positive_value"])
    var formattedPositiveValue : String? = formattedFinalCost

    @JsonField(name = ["negative_value"])
    var negativeValue: Double? = initialCost

    @JsonField(name = ["formatted_negative_value"])
    var formattedNegativeValue : String? = formattedInitialCost

    @JsonField(name = ["is_free"])
    var isFree : Boolean? = free

    @JvmField
    @JsonField(name = ["icon"])
    var icon: RestIcon? = icon
}
