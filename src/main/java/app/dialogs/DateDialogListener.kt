/*
 * Callbacks through which a date picker reports a chosen date or a cancellation.
 */
package app.dialogs

interface DateDialogListener {
	fun onDateSelected(year: Int, month: Int, day: Int)
	
	fun onDateDialogCancelled()
}
