package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the list pass its scrolling on to a nested scroll parent (the home screen's top app bar)
 * and returns it, for a following attachToRecyclerView.
 */
fun RecyclerView.scrollable(): RecyclerView = apply { isNestedScrollingEnabled = true }
