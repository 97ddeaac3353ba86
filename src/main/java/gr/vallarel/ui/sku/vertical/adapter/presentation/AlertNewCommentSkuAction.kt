/*
 * Parcelable SKU action with title and icon resources; its isEnabled reads a private checked flag
 * that starts as false.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
class AlertNewCommentSkuAction(
    @StringRes override val titleRes: Int,
    @DrawableRes override val iconRes: Int
) : SkuAction() {

    private var checked: Boolean = false

    override val isEnabled: Boolean
        get() = checked
}
