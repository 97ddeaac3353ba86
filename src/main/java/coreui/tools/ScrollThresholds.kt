/*
 * Scroll distance that the snapping top app bar behaviors accumulate before acting.
 */
package coreui.tools

import androidx.compose.ui.unit.dp

internal val scrollThreshold = 75.dp
