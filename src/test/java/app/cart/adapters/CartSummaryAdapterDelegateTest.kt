/*
 * Binds one cart summary row through CartSummaryAdapterDelegate under Robolectric and checks which
 * shipping views are visible. The summary sets only a shipping cost of 3.5; the cost value must
 * show while the before-discount cost, the additional info and the caption stay gone.
 */
package app.cart.adapters

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartItemSummary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vallarel.sdk.data.rest.model.EcommerceCartSummary
import vallarel.sdk.data.rest.model.toCartSummary
import vallarel.sdk.domain.entities.config.Currency

@RunWith(RobolectricTestRunner::class)
class CartSummaryAdapterDelegateTest {

    /** A non-Plus user's summary without a Plus section, where Plus is offered: a plain cost shows alone. */
    @Test
    fun aPlainShippingCostWithoutPlusSectionShowsNoEmptyRows() {
        // Layout inflation uses the app theme through this wrapper instead of the bare application
        // context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val delegate = CartSummaryAdapterDelegate(context, LayoutInflater.from(context), Currency.euro, {}, {})
        // Only shippingCost is set on the REST summary before it is converted.
        val summary = toCartSummary(EcommerceCartSummary().apply { shippingCost = 3.5 })
        val adapter = ListDelegationAdapter<List<CartItem>>(delegate)
        adapter.items = listOf(CartItemSummary(summary, true, false, true, null, null))
        // createViewHolder and bindViewHolder are the adapter's public entry points, so the
        // delegate is reached as a list would reach it.
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)

        // The holder's view fields are read directly to check their visibility.
        val row = holder as CartSummaryAdapterDelegate.CartSummaryViewHolder
        assertEquals(View.VISIBLE, row.shippingCostValue.visibility)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(row.shippingCostBeforeDiscount.visibility,
            row.additionalShippingInfo.visibility, row.shippingCaptionText.visibility))
    }
}
