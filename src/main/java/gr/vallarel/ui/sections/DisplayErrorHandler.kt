/*
 * Passes each SKError to SectionsFragment.showError, together with the fragment held at
 * construction.
 */
package gr.vallarel.ui.sections

import api.SKError

internal class DisplayErrorHandler(
    private val receiver: SectionsFragment
) : (SKError) -> Unit {
    override fun invoke(error: SKError) {
        SectionsFragment.showError(receiver = receiver, error = error)
    }
}
