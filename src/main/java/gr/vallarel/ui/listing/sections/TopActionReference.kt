/*
 * Forwards each TopActionData to the receiver fragment's onTopAction; the receiver is a mutable
 * field.
 */
package gr.vallarel.ui.listing.sections

import gr.vallarel.ui.home.adapters.TopActionData

private class TopActionReference(var receiver: ListingSectionsFragment) : (TopActionData) -> Unit {
    override fun invoke(p0: TopActionData) {
        receiver.onTopAction(p0)
    }
}
