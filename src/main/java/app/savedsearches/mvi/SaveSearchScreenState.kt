/*
 * The form's only state: the notification choice and whether a save is running.
 */
package app.savedsearches.mvi

sealed interface SaveSearchScreenState {
    data class ShowingForm(
        val notificationsEnabled: Boolean,
        val pendingRequest: Boolean,
    ) : SaveSearchScreenState
}
