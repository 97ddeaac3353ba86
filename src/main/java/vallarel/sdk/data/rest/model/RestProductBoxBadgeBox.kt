/*
 * Holds the badge box payload and converts it to the domain ProductBoxBadgeBox, building both rows
 * through the list helper below.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.product.ProductBoxBadgeBox
import vallarel.sdk.domain.entities.sku.badgebox.BadgeBoxBadgeItem

@JsonObject
class RestProductBoxBadgeBox(

    @JsonField(name = ["primary_row"])
    internal var primaryRow: List<RestExtendedBadge?>? = null,

    @JsonField(name = ["secondary_row"])
    internal var secondaryRow: List<RestExtendedBadge?>? = null,

    @JsonField(name = ["expiring_deal"])
    internal var expiringDeal: RestDealsOfferingLabel? = null
) {

    fun toProductBoxBadgeBox(): ProductBoxBadgeBox? {
        // toBadgeBoxItems is an extension on the nullable list, so it is called without a safe
        // call and always returns a list, never null.
        val primaryRow = primaryRow.toBadgeBoxItems()
        val secondaryRow = secondaryRow.toBadgeBoxItems()
        val expiringDeal = expiringDeal?.toDomain()

        // A box is built only when it has something to show. Empty rows and no expiring deal give
        // null, for example primary_row [] with secondary_row and expiring_deal absent.
        return if (!primaryRow.isNullOrEmpty() || !secondaryRow.isNullOrEmpty() || expiringDeal != null) {
            ProductBoxBadgeBox(primaryRow, secondaryRow, expiringDeal)
        } else {
            null
        }
    }
}

/** A missing row gives an empty list; badges that do not convert are dropped, as in the buy box. */
private fun List<RestExtendedBadge?>?.toBadgeBoxItems(): List<BadgeBoxBadgeItem> =
    this?.mapNotNull { restBadge ->
        restBadge?.toExtendedBadge()?.let { BadgeBoxBadgeItem(it, restBadge.badge?.action?.toAction()) }
    } ?: emptyList()
