/*
 * Turns a list of SDK content sections into UI items, one item per recognised section, in the same
 * order as the input.
 */
package app.home.ui

import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionDivider
import vallarel.sdk.domain.entities.section.ContentSectionOrderPreview
import vallarel.sdk.domain.entities.section.ContentSectionProminentDashboard
import vallarel.sdk.domain.entities.section.ContentSectionSecondaryDashboard

/**
 * Prominent dashboards map their items through toProminentItems and secondary dashboards go
 * through toSecondarySection. Order previews keep their SDK items unchanged, and dividers wrap the
 * section entity itself.
 */
internal fun List<ContentSection>.toUiSections(): List<UiItem> {
    val items = mutableListOf<UiItem>()
    forEach { section ->
        when (section) {
            is ContentSectionProminentDashboard ->
                items.add(
                    ProminentSection(
                        items = section.items.toProminentItems()
                    )
                )
            is ContentSectionSecondaryDashboard ->
                items.add(section.toSecondarySection())
            is ContentSectionOrderPreview ->
                items.add(
                    OrderPreviewSection(
                        items = section.items
                    )
                )
            is ContentSectionDivider ->
                items.add(
                    DividerSection(section)
                )
        }
    }
    // Returns a copy typed as a read-only List, so the mutable builder never leaves this function.
    return items.toList()
}
