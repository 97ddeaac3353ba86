/*
 * Sends a back press to the fragment's activity; requireActivity throws if the fragment is
 * detached.
 */
package gr.vallarel.ui.listing.sections

private class BackPressAction(private val fragment: ListingSectionsFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressed()
    }
}
