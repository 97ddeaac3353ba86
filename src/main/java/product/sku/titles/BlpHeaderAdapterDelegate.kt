/*
 * Renders the header row of a product list for items that are ProductCardFilters. It inflates
 * SkuBlpHeaderBinding, and on each bind it passes the item's filters object through five holder
 * calls that set visibility, text, the sort switch and the filters button. The holder is an inner
 * class, so it reads the delegate's context and its single click listener. The order of calls in
 * onBindViewHolder matters, because several of them write the same views and the last write wins.
 */
package product.sku.titles

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.pricing.PriceType
import app.ui.binding.SkuBlpHeaderBinding
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.prices.presentation.ProductCardFilters
import gr.vallarel.ui.sku.prices.presentation.ProductListItem
import vallarel.sdk.domain.entities.personalization.Personalization
import vallarel.sdk.domain.entities.product.BlpProductHeader

/**
 * Keeps the click listener as well as passing it to the base class, because every holder attaches
 * this one instance to four views; the listener has to tell those views apart itself, for example
 * by view id.
 */
class BlpHeaderAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    private val onClickListener: View.OnClickListener
) :
    AdapterDelegate<ProductListItem>(
        context,
        layoutInflater,
        onClickListener,
        null
    ) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SkuBlpHeaderBinding.inflate(inflater, parent, false)

        return BlpHeaderViewHolder(binding)
    }

    /**
     * Claims a position only when its item is ProductCardFilters, which is what makes the
     * unchecked casts in onBindViewHolder hold.
     */
    override fun isForViewType(items: List<ProductListItem>, position: Int) =
        items[position] is ProductCardFilters

    override fun onBindViewHolder(
        items: List<ProductListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as ProductCardFilters
        val filtersBlpHeader = item.filters
        val personalization = filtersBlpHeader.personalization

        (holder as BlpHeaderViewHolder).apply {
            // bindHeader sets the sort options container from personalization, but setSorting
            // below sets the same container again from blpSorting, so the later value is what
            // shows; with NET_PRICE it ends GONE even when personalization is present.
            bindHeader(filtersBlpHeader, personalization)
            // A null location or payment value becomes an empty string, which the setters treat as
            // absent, so they hide that container.
            showLocation(filtersBlpHeader.locationName ?: "")
            setPaymentMethod(filtersBlpHeader.firstPaymentValue ?: "")
            setSorting(filtersBlpHeader.blpSorting)
            bindFilters(filtersBlpHeader)
        }
    }

    inner class BlpHeaderViewHolder(private val binding: SkuBlpHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.sortSwitch.setOnClickListener(onClickListener)
            binding.filtersButton.setOnClickListener(onClickListener)
            binding.sortOptionsContainer.locationContainer.setOnClickListener(onClickListener)
            binding.sortOptionsContainer.paymentMethodContainer.setOnClickListener(onClickListener)
        }

        fun showLocation(blpLocation: String) {
            if (TextUtils.isEmpty(blpLocation)) {
                // The divider is hidden here and in setPaymentMethod, and shown here only when the
                // location is present; setPaymentMethod runs afterwards and may hide it again.
                binding.sortOptionsContainer.dividerView.visibility = View.GONE
                binding.sortOptionsContainer.locationContainer.visibility = View.GONE
            } else {
                binding.sortOptionsContainer.dividerView.visibility = View.VISIBLE
                binding.sortOptionsContainer.locationContainer.visibility = View.VISIBLE
                binding.sortOptionsContainer.locationText.text = blpLocation
            }
        }

        /**
         * Any price type other than NET_PRICE counts as sorting: the switch is checked and the
         * options are shown, while NET_PRICE unchecks it and hides them.
         */
        fun setSorting(blpSorting: PriceType) {
            val isSorting = blpSorting != PriceType.NET_PRICE
            binding.sortSwitch.isChecked = isSorting


            binding.sortOptionsContainer.root.visibility =
                if (isSorting) View.VISIBLE else View.GONE
        }

        fun setPaymentMethod(paymentMethod: String) {
            if (TextUtils.isEmpty(paymentMethod)) {
                binding.sortOptionsContainer.dividerView.visibility = View.GONE
                binding.sortOptionsContainer.paymentMethodContainer.visibility = View.GONE
            } else {
                binding.sortOptionsContainer.paymentMethodContainer.visibility = View.VISIBLE
                binding.sortOptionsContainer.paymentMethodText.text = paymentMethod
            }
        }

        /**
         * Only the switch's visibility follows finalPriceEnable here; its checked state comes from
         * setSorting.
         */
        fun bindHeader(
            headerData: BlpProductHeader,
            personalization: Personalization?
        ) {

            binding.sortOptionsContainer.root.visibility =
                if (personalization != null) View.VISIBLE else View.GONE

            binding.sortSwitch.visibility =
                if (headerData.finalPriceEnable) View.VISIBLE else View.GONE
        }

        fun bindFilters(
            headerData: BlpProductHeader
        ) {
            // A disabled button keeps its listener but takes no clicks; the start drawable is set
            // again from the same resource on every bind, with no top, end or bottom drawable.
            binding.filtersButton.isEnabled = headerData.filtersEnable
            val resourceId = R.drawable.ic_blp_filters
            binding.filtersButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(context, resourceId),
                null,
                null,
                null
            )
        }
    }
}
