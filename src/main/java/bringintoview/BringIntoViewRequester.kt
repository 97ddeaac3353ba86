/*
 * Suspending request to bring a given rectangle into view.
 */
package bringintoview

import androidx.compose.ui.geometry.Rect

interface BringIntoViewRequester {
    suspend fun bringIntoView(rect: Rect)
}
