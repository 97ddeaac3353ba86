/*
 * Supplies the spacing screen's header and content slots as ColumnScope lambdas, plus a private
 * preview that renders spacingScreen with events discarded.
 */
package daltetia.spacing

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import daltetia.KitScreenEvent

object SpacingScreenComposables {

    val SectionHeaderSlot: @Composable ColumnScope.() -> Unit = { spacingScale() }

    val SectionContentSlot: @Composable ColumnScope.() -> Unit = { Playground() }

    private val ScreenPreviewSlot: @Composable () -> Unit = { spacingScreen(onEvent = ::ignoreEvent) }

    /**
     * It matches the onEvent signature so the preview can pass a reference, and every event is
     * dropped.
     */
    private fun ignoreEvent(event: KitScreenEvent) = Unit
}
