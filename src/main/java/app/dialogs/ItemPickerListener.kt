package app.dialogs

/**
 * A listener for item picker dialogs.
 */
interface ItemPickerListener {
    
    /**
     * Called when an item has been selected.
     *
     * @param time the selected time
     */
    fun onItemSelected(time: Long)
    
    /**
     * Called when the dialog has been cancelled.
     */
    fun onDialogCancelled()
}
