package app.dialogs

/**
 * Interface for actions coming from a time picker dialog.
 */
interface TimeDialogListener {
	
	/**
	 * Called when the time selection is confirmed from the user.
	 */
	fun onTimeSelected(hourOfDay: Int, minute: Int)
	
	/**
	 * Called when the time selection has been cancelled by the user.
	 */
	fun onTimeDialogCancelled()
}
