package app.ui.decoration

/**
 * Interface definition for page change callbacks
 */
interface PageChangeListener {
    /**
     * Called when the page/snap position has changed
     *
     * @param position the new position in the dataset
     * @param oldPosition the old position before the change
     */
    fun onPageChanged(position: Int, oldPosition: Int)
}
