/*
 * Stateless singleton that binds an already inflated view to FragmentSkuVerticalBinding wherever a
 * view-to-binding function is expected.
 */
package gr.vallarel.ui.sku.vertical

import android.view.View
import app.ui.binding.FragmentSkuVerticalBinding

internal object ViewBindingFunction : (View) -> FragmentSkuVerticalBinding {
    public override operator fun invoke(p1: View): FragmentSkuVerticalBinding = FragmentSkuVerticalBinding.bind(p1)
}
