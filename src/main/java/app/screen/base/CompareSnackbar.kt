/*
 * Shows a neutral-styled snackbar saying whether a SKU was added to or removed from the compare
 * list, with a caller-given duration and an optional action.
 */
package app.screen.base

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.niobiumlabs.android.apps.vallarel.R
import ui.pagination.SnackbarWrapper

internal fun showCompareSnackbar(
        context: Context,
        container: View,
        skuAlreadyAdded: Boolean,
        @StringRes actionText: Int? = null,
        onAction: (() -> Unit)? = null,
        customDuration: Int) {
    // True selects the added message and false selects the removed one.
    val text = if (skuAlreadyAdded) {
        R.string.sku_added_in_compare_list
    } else {
        R.string.sku_removed_from_compare_list
    }

    SnackbarWrapper.makeWithResource(container, text)
            .setBackgroundAttr(R.attr.neutralSnackbarBackground)
            .setTextStyle(R.style.SkzTextAppearance_Body_Concrete)
            .setGravity(Gravity.START)
            .apply { snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.grey_dark)) }
            .apply {
                setDuration(customDuration)
                // The action button is added only when both the label resource and the callback
                // are given; if only one is passed, it is ignored.
                if (actionText != null && onAction != null) {
                    setAction(actionText) {
                        onAction()
                    }
                }
            }.dismiss()
}
