package app.cart.values

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.adapter.SectionedItemAdapter
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import vallarel.sdk.domain.entities.config.Currency

class CartLineItemAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    currency: Currency
) : SectionedItemAdapter<CartLineItemValue>(
    context,
    layoutInflater,
    onClickListener
) {
    /**
     * Every value type needs its delegate registered here, because each delegate claims only items
     * of its own class. Only delegates whose rows have actions receive the click listener, and
     * only the promo adapter needs the currency.
     */
    init {
        with(this.delegationManager) {
            add(FixedValueAdapter(context, layoutInflater))
                .add(FixedGiftCardAdapter(context, layoutInflater))
                .add(ModifiableValueAdapter(context, layoutInflater, onClickListener))
                .add(TitleValueAdapter(context, layoutInflater))
                .add(PromptableValueAdapter(context, layoutInflater, onClickListener))
                .add(ConcatenatedValueAdapter(context, layoutInflater, onClickListener))
                .add(ConcatenatedFixedValueAdapter(context, layoutInflater))
                .add(LineItemDividerAdapter(context, layoutInflater))
                .add(ItemValueDividerAdapter(context, layoutInflater))
                .add(AdditionalSylaFenAdapter(context, layoutInflater, currency))
                .add(ButtonsPromoAdapter(context, layoutInflater, onClickListener))
        }
    }
}
