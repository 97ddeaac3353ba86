/*
 * Fills one shipment-explanation card per ProductShippingDetails item. isForViewType accepts every
 * position, so this delegate handles every item in its list. A bind writes the shop name, a
 * pluralized item count, the weight in a parenthesized format, the discounted shipping cost and
 * the products cost. It hides the products-cost group when that string is empty. The shipping cost
 * is shown plain, unless a discounted cost exists. In that case it is struck through and tinted,
 * with the tint chosen by the isVallarelPlusUser flag fixed at construction.
 */
package app.cart.adapters

import android.content.Context
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.SpannableBuilder
import app.ui.binding.ShipmentExplanationDetailsBinding
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.ViewUtils
import vallarel.sdk.domain.entities.cart.ProductShippingDetails

class ShippingDetailsAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val isVallarelPlusUser: Boolean
) : AdapterDelegate<ProductShippingDetails>(context, layoutInflater, onClickListener, emptyList()) {
    override fun isForViewType(items: List<ProductShippingDetails>, position: Int): Boolean {
        // Returns true for any position, so no item in the list is rejected.
        return true
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ShippingDetailsViewHolder(
            ShipmentExplanationDetailsBinding.inflate(
                inflater, parent, false
            )
        )

    override fun bindViewHolder(
        items: List<ProductShippingDetails>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: MutableList<Any>
    ) {
        val item = items[position]
        val holder = viewHolder as ShippingDetailsViewHolder
        holder.shopName.text = item.shopName
        // itemsCount is passed twice: first as the quantity for the plural resource, then as its
        // format argument.
        holder.countFromShop.text = getQuantityString2(
            R.plurals.cart_shipment_explanation_count_from, item.itemsCount, item.itemsCount
        )
        // Wraps the weight string in the lazily loaded parenthesized format resource.
        holder.weight.text = String.format(parenthesizedFormat, item.weight)
        holder.shippingCostAfterDiscountValue.text = item.shippingCostAfterDiscount
        holder.productsCostValue.text = item.productsCost
        // isVisible = false sets the group to GONE, so an empty productsCost removes its label and
        // value from the layout.
        holder.productCostGroup.isVisible = item.productsCost.isNotEmpty()
        bindPriceText(holder, item)
    }

    private fun bindPriceText(viewHolder: ShippingDetailsViewHolder, item: ProductShippingDetails) {
        // An empty shippingCostAfterDiscount shows shippingCost as plain text. A non-empty one,
        // e.g. "3,00" next to a cost of "5,00", builds a span over the original cost.
        viewHolder.shippingProductCostValue.text = when {
            // Show the original cost struck through and tinted when a discount is available
            item.shippingCostAfterDiscount.isNotEmpty() ->
                SpannableBuilder.buildSpannable(
                    { appendShippingCost(item, it) },
                    { appendStrikethrough(it) },
                    { appendPriceColor(this, it) },
                    { applySpans(it) }
                )
            else -> item.shippingCost
        }
    }

    private fun appendShippingCost(item: ProductShippingDetails, it: SpannableBuilder): SpannableBuilder {
        return it.setStrings(item.shippingCost)
    }

    private fun appendStrikethrough(it: SpannableBuilder): SpannableBuilder {
        return it.addSpan(StrikethroughSpan(), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    private fun appendPriceColor(
        adapter: ShippingDetailsAdapter,
        it: SpannableBuilder
    ): SpannableBuilder {
        // The color attribute is resolved against the adapter's context theme. Plus users get
        // textPlus5 and everyone else colorError. Both spans use SPAN_INCLUSIVE_INCLUSIVE.
        return it.addSpan(
            ForegroundColorSpan(
                ViewUtils.resolveColorAttr(
                    adapter.context,
                    if (adapter.isVallarelPlusUser) R.attr.textPlus5 else R.attr.colorError
                )
            ), Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    private fun applySpans(it: SpannableBuilder) = it.applySpans()

    /**
     * Loaded on first use, during the first bind, and then reused for every later weight.
     */
    private val parenthesizedFormat by lazy { getString2(R.string.parenthesized_string_format) }

    /**
     * Looks up each view reference once per holder, so binds do not go back through the binding.
     */
    class ShippingDetailsViewHolder(itemBinding: ShipmentExplanationDetailsBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val countFromShop: TextView = itemBinding.countFromShop
        val shopName: TextView = itemBinding.shopName
        val weight: TextView = itemBinding.weight
        val shippingProductCostValue: TextView = itemBinding.shippingProductCostValue
        val shippingCostAfterDiscountValue: TextView = itemBinding.shippingCostAfterDiscountValue
        val productsCostValue: TextView = itemBinding.productsCostValue
        val productCostGroup: Group = itemBinding.productCostGroup
    }
}
