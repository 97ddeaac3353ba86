package app.ui.decoration

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Attaches a page snap listener to the RecyclerView
 * 
 * @param snapHelper the SnapHelper used for snapping
 * @param listener the listener that will be called when the page changes
 */
fun RecyclerView.attachPageSnapListener(snapHelper: SnapHelper, listener: PageChangeListener) {
    // Create the scroll listener
    val scrollListener = PageSnapScrollListener(snapHelper, listener)

    // Attach reference to recyclerview via tags
    getListeners().apply {
        // getListeners returns a filtered copy, so the tag must be written back after adding or
        // the new listener would be lost.
        add(scrollListener)
        // Tag key -1 holds the list; detaching reads the same key to find what to remove.
        setTag(-1, this)
    }

    addOnScrollListener(scrollListener)
}

/**
 * Detaches all page snap listeners from the RecyclerView
 */
fun RecyclerView.detachPageSnapListener() {
    // Remove all attached listeners
    getListeners().forEach { listener ->
        removeOnScrollListener(listener)
    }

    // Clear listener tags
    clearListeners()
}

/**
 * Helper method to clear all listener references
 */
private fun RecyclerView.clearListeners() {
    // Stores a fresh empty list instead of null, so later reads keep a list under the key.
    setTag(-1, ArrayList<PageSnapScrollListener>())
}

/**
 * Helper method to retrieve all attached listener references
 */
@Suppress("UNCHECKED_CAST")
private fun RecyclerView.getListeners(): MutableList<PageSnapScrollListener> {
    // Anything under the tag that is not a list yields a new empty list, replacing the stored
    // value.
    return (getTag(-1) as? MutableList<Any>)
        ?.filterIsInstance<PageSnapScrollListener>()
        ?.toMutableList()
        ?: mutableListOf<PageSnapScrollListener>().also {
            setTag(-1, it)
        }
}
