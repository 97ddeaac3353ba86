/*
 * Holds a bucket index and its Sections; SkuVerticalView.applySectionUpdates takes lists of these.
 */
package sku.vertical.presentation

import gr.vallarel.ui.sku.vertical.adapter.presentation.Sections

class SectionUpdate(
    val bucketIndex: Int,
    val sections: Sections,
)
