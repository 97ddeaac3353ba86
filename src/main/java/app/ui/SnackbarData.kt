/*
 * Pairs a snackbar's display data with an optional action callback.
 */
package app.ui

data class SnackbarData(
    val uiItem: SnackbarUiItem,
    val onAction: (() -> Unit)?
)
