/*
 * A parcelable SkuAction built from title and icon resources that is always disabled.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize

@Parcelize
class ShareQuestionSkuAction(override val titleRes: Int, override val iconRes: Int) : SkuAction() {
    override val isEnabled = false
}
