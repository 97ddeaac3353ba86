/*
 * Renders a cart row for an added service, showing its title, its comments and its price. A
 * regular price is shown as plain text and the second price line is hidden. Any other price is
 * struck through in the theme's error color, and the second line shows the discounted amount, or a
 * fixed resource string when that amount is zero. The view holder is inner so it shares the
 * adapter's single formatter.
 */
package app.cart.values

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.fragment.CurrencyFormatter
import app.fragment.itemTotalText
import app.fragment.priceText
import app.ui.binding.AdditionalSylaFenItemBinding
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.ViewUtils
import gr.vallarel.widgets.cartlineitemvalue.AdditionalSylaFenLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.section.DiscountedPrice
import vallarel.sdk.domain.entities.section.RegularPrice

class AdditionalSylaFenAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    currency: Currency
) : AdapterDelegate<CartLineItemValue>(context, layoutInflater, null, emptyList()) {

    /**
     * Built once per adapter from the cart currency and reused by every bound row.
     */
    private val formatter = CurrencyFormatter.create(currency)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = AdditionalSylaFenItemBinding.inflate(inflater, parent, false)
        return AdditionalSylaFenViewHolder(binding)
    }

    override fun isForViewType(items: List<CartLineItemValue>, position: Int): Boolean {
        return items[position] is AdditionalSylaFenLineItemValue
    }

    override fun onBindViewHolder(
        items: List<CartLineItemValue>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        // Rows of another type are left unbound rather than failing.
        val item = items[position] as? AdditionalSylaFenLineItemValue ?: return
        (holder as AdditionalSylaFenViewHolder).bind(item)
    }

    /**
     * Inner, not nested, so bind and discountedPriceText can use the adapter's formatter.
     */
    private inner class AdditionalSylaFenViewHolder(
        private val binding: AdditionalSylaFenItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AdditionalSylaFenLineItemValue) {
            val context = binding.root.context

            binding.titleTextView.text = item.additionalServiceTitle.value
            binding.descriptionTextView.text = item.additionalServiceComments.value

            // Reset first because holders are recycled: a holder last bound to a discounted row
            // would otherwise keep showing the old second price line on a regular one.
            binding.discountedPriceTextView.visibility = View.GONE
            when (item.promotedServicePrice) {
                is RegularPrice -> {
                    binding.priceTextView.text = item.promotedServicePrice.priceText(formatter)
                }
                else -> {
                    binding.priceTextView.text =
                        SpannableStringBuilder().apply {
                            append(item.promotedServicePrice.priceText(formatter))
                            // Both spans run from 0 to the full length, so the whole price text is
                            // struck through and colored.
                            setSpan(
                                StrikethroughSpan(),
                                0,
                                length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            setSpan(
                                ForegroundColorSpan(
                                    ViewUtils.resolveColorAttr(
                                        context,
                                        R.attr.colorError
                                    )
                                ),
                                0,
                                length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }.let {
                            // Copies the builder into an immutable SpannedString before it is set
                            // on the view.
                            SpannedString(it)
                        }

                    binding.discountedPriceTextView.visibility = View.VISIBLE
                    binding.discountedPriceTextView.text =
                        (item.promotedServicePrice as DiscountedPrice).discountedPriceText(binding.root.context)
                }
            }

        }

        private fun DiscountedPrice.discountedPriceText(context: Context): String {
            // Exact comparison with 0.0: a value of 0.0 shows the free-shipping-cost string, while
            // 12.5 shows the formatted total from itemTotalText.
            return if (value == 0.0) {
                context.getString(R.string.cart_free_shipping_cost)
            } else {
                itemTotalText(formatter)
            }
        }
    }
}
