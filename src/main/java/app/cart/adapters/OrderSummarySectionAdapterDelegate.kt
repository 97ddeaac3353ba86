/*
 * Shows an order summary section as a card with a title, an image, a nested list of values and a
 * background chosen by a flag. The delegate claims UiOrderSummarySection rows. Each holder builds
 * its inner RecyclerView once, giving it a linear layout, a ValueListAdapter and an edge margin
 * decoration, so binding only swaps in the row's data. Binding writes the title, loads the image
 * URL, sets the values and then picks the background drawable.
 */
package app.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.CellThankYouInfoSectionBinding
import app.ui.decoration.EdgeMarginViewTypeDecoration
import app.adapter.AdapterDelegate
import gr.vallarel.ui.cart.presentation.UiOrderDetail
import gr.vallarel.ui.cart.presentation.UiOrderSummarySection
import app.view.ktx.loadUrl

class OrderSummarySectionAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener?
) : AdapterDelegate<UiOrderDetail>(context, layoutInflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CellThankYouInfoSectionBinding.inflate(inflater, parent, false)

        return OrderSummarySectionViewHolder(binding, inflater)
    }

    override fun isForViewType(items: List<UiOrderDetail>, position: Int): Boolean {
        return (items[position] is UiOrderSummarySection)
    }

    override fun onBindViewHolder(
        items: List<UiOrderDetail>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        val viewHolder = holder as OrderSummarySectionViewHolder
        val section = (items[position]) as UiOrderSummarySection

        viewHolder.bind(section)
    }

    private class OrderSummarySectionViewHolder(
        private val binding: CellThankYouInfoSectionBinding,
        inflater: LayoutInflater
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This setup runs once per holder. If it were done in bind, every reuse of the holder
         * would add another margin decoration to the inner list.
         */
        init {
            binding.values.layoutManager = LinearLayoutManager(binding.root.context)
            binding.values.adapter = ValueListAdapter(inflater, R.layout.cell_thank_you__info_section_value)
            val defaultMargin = binding.root.context.resources.getDimensionPixelSize(R.dimen.default_margin_2)
            binding.values.addItemDecoration(
                EdgeMarginViewTypeDecoration(defaultMargin, EdgeMarginViewTypeDecoration.MarginPosition.LastPosition(applyOnLast = false))
            )
        }

        fun bind(section: UiOrderSummarySection) {
            binding.title.text = section.title
            binding.infoSectionImage.loadUrl(section.imageUrl)
            (binding.values.adapter as ValueListAdapter).values = section.values
            // Sections with removeBottomRoundedCorners set get the background without rounded
            // bottom corners. All other sections get the fully rounded background.
            binding.root.setBackgroundResource(
                if (section.removeBottomRoundedCorners) {
                    R.drawable.background_thank_you__info_section_without_rounded_bottom_corners
                } else {
                    R.drawable.background_thank_you__info_section
                }
            )
        }
    }
}
