/*
 * Wraps the previews' snapshot in a SectionSnapshotItem, returning null when there is no snapshot
 * so the section is skipped.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionSnapshotItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sku.SkuPreviews

internal class SnapshotItemBuilder(private val skuPreviews: SkuPreviews) {
    fun buildSnapshotItem(): SkuListItem? {
        return skuPreviews.snapshot?.let { SectionSnapshotItem(it) }
    }
}
