/*
 * Turns home-screen taps and swipes into analytics events and forwards them to a wrapped
 * AnalyticsLogger. Each public method picks an event name from the runtime type of the section or
 * item, builds a Bundle of extras, then calls logEvent. Swipes are logged at most once per section
 * id for the life of this instance, tracked in trackedSectionIds. Types with no matching branch
 * are still logged, with a descriptive fallback string as the event name.
 */
package gr.vallarel.ui.home

import android.os.Bundle
import app.ui.AnalyticsLogger
import routing.Identifiable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionBlockWithItems
import vallarel.sdk.domain.entities.section.ContentSectionOrderPickup
import vallarel.sdk.domain.entities.section.ContentSectionOrders
import vallarel.sdk.domain.entities.section.ContentSectionPost
import vallarel.sdk.domain.entities.section.ContentSectionShelf
import vallarel.sdk.domain.entities.section.ContentSectionSkus
import vallarel.sdk.domain.entities.section.ContentSectionWideBlock
import vallarel.sdk.domain.entities.section.ContentSectionWidePromos
import vallarel.sdk.domain.entities.section.item.BlockItem
import vallarel.sdk.domain.entities.section.item.BlockWithItems
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import vallarel.sdk.domain.entities.section.item.PickupOrderSydaTix
import vallarel.sdk.domain.entities.section.item.RecentOrder
import vallarel.sdk.domain.entities.section.item.WideBlock
import vallarel.sdk.domain.entities.section.item.WidePromo

/**
 * Delegation forwards logEvent and every other AnalyticsLogger member to logger, since none is
 * overridden, so this class only adds event naming and extras.
 */
class HomeAnalyticsLogger(private val logger: AnalyticsLogger) : AnalyticsLogger by logger {
    /**
     * Ids of sections already swiped; nothing here ever clears it, so a second swipe on the same
     * section id logs nothing.
     */
    private val trackedSectionIds = mutableSetOf<String>()

    fun logSectionCtaClick(section: ContentSection) {
        logEvent(getSectionCtaEventName(section), buildSectionBundle(section))
    }

    fun logItemClick(sectionItem: ContentSectionItem, section: ContentSection) {
        logEvent(getItemClickEventName(sectionItem), buildItemBundle(sectionItem, section))
    }

    /** A recent order's card was tapped outside a section (the pill drawer's orders). */
    fun logRecentOrderClick(order: RecentOrder) {
        // Only item_id is added, and only when the order's action is Identifiable; there is no
        // section, so section_id is absent.
        logEvent(getItemClickEventName(order), Bundle().apply { right(this, order.action) })
    }

    fun logSectionSwipe(section: ContentSection) {
        // Example: the first swipe on section "a" adds "a" and logs, and every later swipe on "a"
        // returns here.
        if (trackedSectionIds.contains(section.id)) return

        trackedSectionIds.add(section.id)

        logEvent(getSectionSwipeEventName(section), buildSwipeBundle(section))
    }

    fun logBlockItemClick(blockItem: BlockItem, section: ContentSection) {
        logEvent(
            eventName = "blocks_with_items_narrow_item_click",
            extras = Bundle().apply {
                putString("section_id", section.id)
                putString("subitem_title", blockItem.title.value)
                if (blockItem.action is Identifiable) {
                    // The explicit cast is needed because the compiler does not smart-cast this
                    // property after the is check.
                    putLong("subitem_id", (blockItem.action as Identifiable).id)
                }
            },
        )
    }

    /**
     * Only orders and SKU sections have a named CTA event; any other section logs under a name
     * containing the section's toString.
     */
    private fun getSectionCtaEventName(section: ContentSection) = when (section) {
        is ContentSectionOrders -> "orders_section_cta_click"
        is ContentSectionSkus -> "skus_section_cta_click"
        else -> "Unsupported CTA click event for section: $section"
    }

    /**
     * Branches are checked top to bottom, so the first matching type wins; other items fall back
     * to a name containing their Java class.
     */
    private fun getItemClickEventName(sectionItem: ContentSectionItem) = when (sectionItem) {
        is WidePromo -> "promos_wide_card_click"
        is RecentOrder -> "orders_card_click"
        is BlockWithItems -> "blocks_with_items_narrow_card_click"
        is ContentSectionItemSku -> "skus_card_click"
        is WideBlock -> "blocks_wide_card_click"
        is PickupOrderSydaTix -> "locker_sydatix_card_click"
        else -> "Unsupported click event for section item: ${sectionItem::class.java}"
    }

    /**
     * Six section types have swipe names; any other section gets a fallback name containing its
     * toString.
     */
    private fun getSectionSwipeEventName(section: ContentSection) = when (section) {
        is ContentSectionWidePromos -> "promos_wide_section_swipe"
        is ContentSectionOrders -> "orders_section_swipe"
        is ContentSectionOrderPickup -> "orders_pickup_section_swipe"
        is ContentSectionBlockWithItems -> "blocks_with_items_narrow_section_swipe"
        is ContentSectionSkus -> "skus_section_swipe"
        is ContentSectionWideBlock -> "blocks_wide_section_swipe"
        else -> "Unsupported swipe event for section: $section"
    }

    /**
     * Adds item_id from the action's id only when the action is Identifiable; otherwise the bundle
     * is left unchanged.
     */
    private fun right(bundle: Bundle, action: Action) {
        if (action is Identifiable) bundle.putLong("item_id", action.id)
    }

    private fun buildSectionBundle(section: ContentSection) = Bundle().apply {
        putString("section_id", section.id)
        // Only SKU sections get section_title here, set to an empty string when the title or its
        // text is null.
        if (section is ContentSectionSkus) {
            putString("section_title", section.title?.text?.value ?: "")
        }
    }

    private fun buildItemBundle(sectionItem: ContentSectionItem, section: ContentSection) = Bundle().apply {
        putString("section_id", section.id)
        // This when has no else branch, so item types not listed get only section_id.
        when (sectionItem) {
            is WidePromo -> putString("item_title", sectionItem.title.value)

            is RecentOrder -> right(this, sectionItem.action)

            is PickupOrderSydaTix -> {
                // Here the section's title, not the item's, is stored as item_title; it is left
                // out when the section is not an order-pickup section or has no title.
                if (section is ContentSectionOrderPickup && section.title != null) {
                    putString("item_title", section.title?.text?.value)
                }
                right(this, sectionItem.action)
            }

            is BlockWithItems -> {
                putString("item_title", sectionItem.title.value)
                right(this, sectionItem.action)
            }

            is ContentSectionItemSku -> {
                // Only shelf and post sections supply a header; for any other section,
                // section_title is omitted.
                val headerText = when (section) {
                    is ContentSectionShelf -> section.title?.text
                    is ContentSectionPost -> section.title?.text
                    else -> null
                }
                headerText?.let { putString("section_title", it.value) }
                right(this, sectionItem.action)
            }

            is WideBlock -> {
                if (section is ContentSectionWideBlock && section.title != null) {
                    // The !! relies on the null check just above, because the compiler does not
                    // smart-cast the title.
                    putString("section_title", section.title!!.text.value)
                }
                putString("item_title", sectionItem.title.value)
                right(this, sectionItem.action)
            }
        }
    }

    private fun buildSwipeBundle(section: ContentSection) = Bundle().apply {
        putString("section_id", section.id)
        // Only shelves that are also SKU or wide-block sections get section_title, which defaults
        // to an empty string; every other section carries only section_id.
        if (section is ContentSectionShelf) {
            when (section) {
                is ContentSectionSkus, is ContentSectionWideBlock -> {
                    putString("section_title", section.title?.text?.value ?: "")
                }
            }
        }
    }
}
