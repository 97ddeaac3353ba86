/*
 * Maps SDK dashboard items into prominent or secondary UI items. Both mappers copy the same core
 * fields, and the secondary one also carries toggle, progress text, description, preview and
 * badge.
 */
package app.home.ui

import vallarel.sdk.domain.entities.account.DashboardItem
import vallarel.sdk.domain.entities.section.ContentSectionSecondaryDashboard

internal fun List<DashboardItem>.toProminentItems(): List<ProminentSectionItem> {
    // When text is missing, both title and textColor become null. When label is missing, subtitle
    // becomes an empty string instead of null.
    return this.map {
        ProminentSectionItem(
            icon = it.image,
            title = it.text?.text?.value,
            textColor = it.text?.color,
            backgroundColor = it.backgroundColor,
            subtitle = it.label?.value.orEmpty(),
            secondaryIcon = it.icon,
            routeAction = it.action
        )
    }
}

/**
 * The section's color becomes the background, and its items go through toSecondaryItems.
 */
internal fun ContentSectionSecondaryDashboard.toSecondarySection(): SecondarySection =
    SecondarySection(
        sectionItems = items.toSecondaryItems(),
        backgroundColor = color
    )

internal fun List<DashboardItem>.toSecondaryItems(): List<SecondarySectionItem> {
    return this.map {
        // The field names change here: label feeds subtitle, subtitle feeds description, and
        // isHighlighted feeds hasToggle.
        SecondarySectionItem(
            icon = it.image,
            title = it.text?.text?.value,
            textColor = it.text?.color,
            backgroundColor = it.backgroundColor,
            subtitle = it.label?.value.orEmpty(),
            secondaryIcon = it.icon,
            routeAction = it.action,
            hasToggle = it.isHighlighted,
            infoText = it.progressiveText,
            description = it.subtitle,
            itemsPreview = it.itemsPreview,
            badge = it.badge
        )
    }
}
