package app.home.ui

import vallarel.sdk.domain.entities.section.SectionOrderPreviewItem

/**
 * The latest orders' previews, one card an order.
 */
data class OrderPreviewSection(val items: List<SectionOrderPreviewItem>) : UiSection
