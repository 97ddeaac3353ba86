/*
 * Forwards every sections adapter event to the fragment's handleSectionsAdapterEvent, keeping a
 * strong reference to the fragment for the callback's lifetime.
 */
package gr.vallarel.ui.sku.vertical

import gr.vallarel.ui.sections.adapter.ContentSectionAdapterEvent

/**
 * Implements [ContentSectionAdapterEvent] event dispatching for [SkuVerticalFragment].
 */
internal class SectionsAdapterEventHandler(private val fragment: SkuVerticalFragment) : (ContentSectionAdapterEvent) -> Unit {

  override fun invoke(event: ContentSectionAdapterEvent) {
    fragment.handleSectionsAdapterEvent(event)
  }
}
