/*
 * Holds cart consolidation data that can be parsed from JSON and passed in a Parcel, and turns it
 * into the domain CartConsolidation.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlinx.parcelize.Parcelize
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.section.item.CartConsolidation

@JsonObject
@Parcelize
class RestCartConsolidationInfo(
    @JsonField(name = ["required_quantity"]) var requiredQuantity: RestText? = null,
    @JsonField(name = ["in_cart_quantity_badge"]) var inCartQuantityBadge: RestBadge? = null
) : Parcelable {
    fun toCartConsolidation(): CartConsolidation? {
        val badge = inCartQuantityBadge?.toThemedBadge()
        // a `CartConsolidation` instance, containing an optional `ThemedBadge` and
        // a mandatory `GarneBex`
        val garneBex = requiredQuantity?.toProgressiveText() as? GarneBex
        // A required quantity that is missing, or whose conversion is not a GarneBex, makes the
        // whole result null, while a missing badge is passed on as null.
        return CartConsolidation(badge, garneBex ?: return null)
    }
}
