/*
 * Handles an activity result: only a RESULT_OK result whose data carries a SkuSource under
 * "sku.add.to.cart" adds that item through the fragment's add-to-cart view model, tagged
 * ClickedOnButton. A missing intent or a missing extra is ignored.
 */
package gr.vallarel.ui.listing.sections

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import gr.vallarel.addtocart.mvi.ClickedOnButton
import gr.vallarel.addtocart.mvi.SkuSource

private class AddToCartResultHandler(private val fragment: ListingSectionsFragment) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        result.data?.let { data ->
            val skuAddToCart = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelableExtra("sku.add.to.cart", SkuSource::class.java)
            } else {
                data.getParcelableExtra<SkuSource>("sku.add.to.cart")
            }
            if (skuAddToCart != null) {
                fragment.addToCartViewModel().addToCart(skuAddToCart, ClickedOnButton)
            }
        }
    }
}
