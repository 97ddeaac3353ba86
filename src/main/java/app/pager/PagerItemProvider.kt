/*
 * Pairs a per-index key function with a composable page builder, forming one interval of lazy
 * layout content.
 */
package app.pager

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.pager.PagerScope as PagerItemScope
import androidx.compose.runtime.Composable

internal class PagerItemProvider(
    override val key: (Int) -> Any,
    val item: @Composable PagerItemScope.(Int) -> Unit,
) : LazyLayoutIntervalContent.Interval
