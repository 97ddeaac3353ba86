package sku.sizes.selection

import gr.vallarel.ui.common.sizes.presentation.SizeDisplayItem

/** True when every size label is longer than two characters. */
internal fun allLabelsWide(items: List<SizeDisplayItem>): Boolean {
    // An empty list counts as all wide, so callers get true rather than false with nothing to
    // check.
    return if (items.isEmpty()) true else items.all { it.size.displayValue.length > 2 }
}
