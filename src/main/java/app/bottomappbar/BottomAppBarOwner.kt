/*
 * Exposes the bottom bar view model that an implementer holds.
 */
package app.bottomappbar

interface BottomAppBarOwner {
    val viewModel: BottomAppBarViewModel
}
