/*
 * Turns a generic action callback into a typed function that updates part of a section.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.PartialUpdateSection

internal class PartialUpdateSectionHandler(
    private val onPartialUpdateSection: (PartialUpdateSection) -> Unit,
) : (Action) -> Unit {
    override fun invoke(p1: Action) {
        // Any action that is not a PartialUpdateSection throws on this cast.
        onPartialUpdateSection(p1 as PartialUpdateSection)
    }
}
