/*
 * Shows a UiAdditionalServicesSection row of an order-detail list as a nested vertical list of
 * service entries. The outer delegate claims positions whose item is a
 * UiAdditionalServicesSection. It inflates the section layout and passes the section to a
 * SectionViewHolder. Each holder builds its own inner SectionedItemAdapter once, with
 * ServiceItemAdapter as the default factory. Rebinding a recycled holder therefore only swaps the
 * inner adapter's items. Each inner row loads the detail's image into an icon and sets its content
 * through setTextWithUrls.
 */
package app.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.ui.binding.AdditionalServicesBinding
import app.ui.binding.ServiceItemBinding
import app.ui.decoration.EdgeMarginViewTypeDecoration
import app.view.ktx.loadImage
import app.view.ktx.setTextWithUrls
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.cart.presentation.UiAdditionalServicesSection
import gr.vallarel.ui.cart.presentation.UiOrderDetail
import vallarel.sdk.domain.entities.marketplace.AdditionalServicesDetailsItem

class ServicesSectionAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<UiOrderDetail>(
    context,
    layoutInflater,
    onClickListener,
    emptyList()
) {

    override fun isForViewType(
        items: List<UiOrderDetail>,
        position: Int
    ): Boolean {
        // Only UiAdditionalServicesSection items match. The unchecked cast in bindViewHolder
        // depends on this check.
        return items[position] is UiAdditionalServicesSection
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = AdditionalServicesBinding.inflate(inflater, parent, false)
        return SectionViewHolder(binding, clickListener)
    }

    override fun bindViewHolder(
        items: List<UiOrderDetail>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        // Both casts hold only while this delegate's holders and items stay paired through
        // isForViewType and createViewHolder. Any other holder or item type throws
        // ClassCastException.
        val viewHolder = holder as SectionViewHolder
        val item = items[position] as UiAdditionalServicesSection
        viewHolder.bind(item)
    }

    private class SectionViewHolder(
        binding: AdditionalServicesBinding,
        onClickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The inner adapter is created once per holder and kept across binds. Only its items
         * change in bind.
         */
        private val adapter = SectionedItemAdapter.SectionedAdapterBuilder
            .createDefault<AdditionalServicesDetailsItem>(binding.root.context, onClickListener)
            .setDefaultFactoryDelegate(::ServiceItemAdapter)
            .build()

        /**
         * Layout manager, adapter and decoration are attached once here and not in bind. Adding
         * the decoration on every bind would stack a new margin decoration on each rebind of a
         * recycled holder.
         */
        init {
            binding.values.layoutManager = LinearLayoutManager(binding.root.context)
            binding.values.adapter = adapter
            binding.values.addItemDecoration(
                EdgeMarginViewTypeDecoration(
                    binding.root.context.resources.getDimensionPixelSize(
                        R.dimen.default_margin_4
                    ),
                    EdgeMarginViewTypeDecoration.MarginPosition.LastPosition(applyOnLast = false)
                )
            )
        }

        /**
         * Replaces the inner items, then notifies a change on positions 0 to count - 1. For
         * example, 3 details refresh rows 0, 1 and 2. An empty details list notifies nothing.
         */
        fun bind(section: UiAdditionalServicesSection) {
            adapter.setItems(section.details)
            adapter.notifyItemRangeChanged(0, section.details.count())
        }
    }

    /**
     * The constructor takes context, inflater and listener, the shape that ::ServiceItemAdapter
     * supplies to setDefaultFactoryDelegate.
     */
    private class ServiceItemAdapter(
        context: Context,
        layoutInflater: LayoutInflater,
        clickListener: View.OnClickListener
    ) : AdapterDelegate<AdditionalServicesDetailsItem>(context, layoutInflater, clickListener, emptyList()) {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val binding = ServiceItemBinding.inflate(inflater, parent, false)
            return ServiceItemViewHolder(binding)
        }

        override fun bindViewHolder(
            items: List<AdditionalServicesDetailsItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payload: MutableList<Any>
        ) {
            val viewHolder = holder as ServiceItemViewHolder
            val item = items[position]
            // The icon comes from item.image. The text comes from item.content with URLs handled
            // by setTextWithUrls.
            viewHolder.binding.additionalServicesValueIcon.loadImage(item.image)
            viewHolder.binding.additionalServicesValueText.setTextWithUrls(item.content)
        }

        private class ServiceItemViewHolder(val binding: ServiceItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    }
}
