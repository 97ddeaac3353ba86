/*
 * Parcelable SKU action whose isEnabled reports the isChecked value given at construction,
 * alongside its title and icon resources.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
class CompareSkuAction(
    @StringRes override val titleRes: Int,
    @DrawableRes override val iconRes: Int,
    private val isChecked: Boolean
) : SkuAction() {

    override val isEnabled: Boolean
        get() = isChecked
}
