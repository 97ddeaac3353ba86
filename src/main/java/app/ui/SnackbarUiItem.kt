/*
 * Display settings for a snackbar: background color and action label are optional, and duration
 * defaults to short.
 */
package app.ui

import androidx.compose.material3.SnackbarDuration
import vallarel.sdk.domain.entities.common.NonBlankString

data class SnackbarUiItem(
    val message: NonBlankString,
    val bgColor: Int? = null,
    val actionLabel: NonBlankString? = null,
    val duration: SnackbarDuration = SnackbarDuration.Short,
)
