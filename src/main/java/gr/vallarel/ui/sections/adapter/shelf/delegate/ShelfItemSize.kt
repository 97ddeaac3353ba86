package gr.vallarel.ui.sections.adapter.shelf.delegate

import androidx.compose.ui.unit.dp

/**
 * Shared item size for the shelf delegates, in dp.
 */
private object ShelfItemSize {

    val itemSize = 100.dp
}
