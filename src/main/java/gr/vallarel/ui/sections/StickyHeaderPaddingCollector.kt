/*
 * Shifts sticky headers down as the search bar collapses, scaling the top system-bar inset by how
 * far the bar has moved.
 */
package gr.vallarel.ui.sections

import app.content.SearchBarState
import kotlinx.coroutines.flow.FlowCollector

internal class StickyHeaderPaddingCollector(
    private val fragment: SectionsFragment,
) : FlowCollector<SearchBarState> {
    override suspend fun emit(value: SearchBarState) {
        // Any other state leaves the padding untouched.
        if (value is SearchBarState.Default2) {
            val maxOffset = fragment.systemBarInsets?.top ?: 0
            // Example: an inset of 80 and a heightOffset of -40 give a fraction of 0.5 and a
            // padding of 40; larger offsets clamp to 1, and a zero or missing inset gives a
            // padding of 0.
            val offsetFraction = (-value.heightOffset / maxOffset).coerceIn(0f, 1f)
            val calculatedOffset = (maxOffset * offsetFraction).toInt()

            fragment.binding.stickyHeaders.apply {
                setPadding(
                    paddingLeft,
                    calculatedOffset,
                    paddingRight,
                    paddingBottom,
                )
            }
        }
    }
}
