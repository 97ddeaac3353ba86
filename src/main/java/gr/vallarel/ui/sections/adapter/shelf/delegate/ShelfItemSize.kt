/*
 * Holds the fixed size, in density-independent pixels, of shelf items.
 */
package gr.vallarel.ui.sections.adapter.shelf.delegate

import androidx.compose.ui.unit.dp

internal object ShelfItemSize {

    val itemSize = 100.dp
}
