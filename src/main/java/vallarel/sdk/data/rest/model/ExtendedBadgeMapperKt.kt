/*
 * Turns a nullable list of REST extended badges into badge box items, or an empty list when the
 * input is null.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.sku.badgebox.BadgeBoxBadgeItem
import mapping.mapOrNull

internal val List<RestExtendedBadge>?.badgeBoxItems: List<BadgeBoxBadgeItem>
    get() =
        this?.mapOrNull { extendedBadge ->
            extendedBadge?.let {
                // A null entry, or one whose badge fails to map, yields null here instead of an
                // item.
                val badge = extendedBadge.toExtendedBadge() ?: return@let null
                BadgeBoxBadgeItem(
                    badge = badge,
                    action = it.badge?.action?.toAction()
                )
            }
        }.orEmpty()
