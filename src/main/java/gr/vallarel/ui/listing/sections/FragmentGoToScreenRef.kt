/*
 * Forwards each route key to the receiver fragment's goToScreen; the receiver is mutable.
 */
package gr.vallarel.ui.listing.sections

import vallarel.sdk.router.RouteKey

private class FragmentGoToScreenRef(var receiver: ListingSectionsFragment) : (RouteKey) -> Unit {
    override fun invoke(p0: RouteKey) {
        receiver.goToScreen(p0)
    }
}
