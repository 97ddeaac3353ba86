package scrolling

import androidx.recyclerview.widget.RecyclerView

/**
 * Readies a list inside a Compose host for coreui.tools.attachToRecyclerView: the list's own
 * nested scrolling is switched off, so its scroll reaches the host's top bar once, through the
 * dispatcher that attachToRecyclerView feeds. Returns the list for chaining.
 */
fun RecyclerView.prepareForNestedScroll(): RecyclerView = apply {
    isNestedScrollingEnabled = false
}
