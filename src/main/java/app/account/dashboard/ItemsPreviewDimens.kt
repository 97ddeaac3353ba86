/*
 * Holds a shared default width of 128 dp for item previews.
 */
package app.account.dashboard

import androidx.compose.ui.unit.dp

object ItemsPreviewDimens {
    val DefaultWidth = 128.dp
}
