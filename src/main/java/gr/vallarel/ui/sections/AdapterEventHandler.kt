/*
 * Forwards each content section adapter event to SectionsFragment.onAdapterEvent, along with the
 * fragment held at construction.
 */
package gr.vallarel.ui.sections

import contentsections.ContentSectionAdapterEvent

internal class AdapterEventHandler(
    private val receiver: SectionsFragment
) : (ContentSectionAdapterEvent) -> Unit {
    override fun invoke(uiEvent: ContentSectionAdapterEvent) {
        SectionsFragment.onAdapterEvent(receiver = receiver, uiEvent = uiEvent)
    }
}
