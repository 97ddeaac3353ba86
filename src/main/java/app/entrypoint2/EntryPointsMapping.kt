/*
 * Converts a content section of entry points into UI items, copying each entry's fields and
 * turning any badge into a badge UI item.
 */
package app.entrypoint2

import badges.toBadgeUiItem
import vallarel.sdk.domain.entities.section.ContentSectionEntryPoints

fun ContentSectionEntryPoints.toEntryPointsUiItem(): EntryPointsUiItem {
    return EntryPointsUiItem(
        title = title,
        items = items.items?.map { entryPoint ->
            EntryPointUiItem(
                title = entryPoint.title,
                subtitle = entryPoint.subtitle,
                badge = entryPoint.badge?.toBadgeUiItem(),
                icon = entryPoint.icon,
                action = entryPoint.action,
            )
        }.orEmpty(),
    )
}
