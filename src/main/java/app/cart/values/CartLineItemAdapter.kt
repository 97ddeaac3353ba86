/*
 * Builds the sectioned cart-line adapter by registering one delegate per kind of row value, each
 * choosing its rows through isForViewType.
 */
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
     * Four delegates receive the click listener: modifiable, promptable, concatenated and buttons;
     * the others are built without one. The currency goes only to the added-service delegate,
     * which builds its price formatter from it.
     */
    init {
        with(this.delegates) {
            // Each addDelegate result takes the next addDelegate call, so all eleven delegates are
            // registered in one chain.
            addDelegate(FixedValueAdapter(context, layoutInflater))
                .addDelegate(FixedGiftCardAdapter(context, layoutInflater))
                .addDelegate(ModifiableValueAdapter(context, layoutInflater, onClickListener))
                .addDelegate(TitleValueAdapter(context, layoutInflater))
                .addDelegate(PromptableValueAdapter(context, layoutInflater, onClickListener))
                .addDelegate(ConcatenatedValueAdapter(context, layoutInflater, onClickListener))
                .addDelegate(ConcatenatedFixedValueAdapter(context, layoutInflater))
                .addDelegate(LineItemDividerAdapter(context, layoutInflater))
                .addDelegate(ItemValueDividerAdapter(context, layoutInflater))
                .addDelegate(AdditionalSylaFenAdapter(context, layoutInflater, currency))
                .addDelegate(ButtonsPromoAdapter(context, layoutInflater, onClickListener))
        }
    }
}
