/*
 * Renders a unit's sizes as a nested grid: each UnitSizes row gets its own RecyclerView, filled by
 * a fresh SizeItemsAdapter and a GridLayoutManager whose column count depends on whether the sizes
 * fit the compact layout. The click listener and animation source come from the constructor and
 * are passed down to every nested adapter.
 */
package gr.vallarel.ui.common.sizes.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.niobiumlabs.android.apps.vallarel.R

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import gr.vallarel.utils.ThemeUtils
import gr.vallarel.utils.animation.TouchAnimationListener
import gr.vallarel.widgets.ButtonAnimatable

/**
 * Delegate which is responsible for a unit's sizes
 * Constructs a [SizeItemsAdapter], a [RecyclerView.LayoutManager]
 * and populates a RecyclerView based on the unit sizes
 */
internal class UnitSizesAdapterDelegate(
    context: Context, layoutInflater: LayoutInflater, listener: View.OnClickListener?,
    private val animationFactory: TouchAnimationListener.AnimationSource<ButtonAnimatable>?
) : BaseAdapterDelegate<UnitDisplayItem>(context, layoutInflater, listener, emptyList()) {

    /**
     * Hands this delegate's click listener and animation source to the inner adapter, along with
     * the unit's size items.
     */
    private fun createSizesAdapter(sizes: UnitSizes): SizeItemsAdapter {
        return SizeItemsAdapter(mContext, mInflater, mListener, animationFactory, sizes.items)
    }

    private fun createLayoutManager(sizes: UnitSizes): GridLayoutManager {
        // Compact sizes use a width computed from the items and a small margin; otherwise they use
        // a fixed circular cell width and a medium margin.
        val isCompact = SizeLayouts.isCompact(sizes.items)
        val context = mContext
        val columnWidthResv = if (isCompact) {
            SizeLayouts.cellWidth(sizes.items, mContext)
        } else {
            mResources.getDimensionPixelSize(R.dimen.sku_size_circular_width)
        }
        val horizontalPaddingRes = if (isCompact) {
            R.dimen.default_small_margin
        } else {
            R.dimen.default_medium_margin
        }

        // Number of columns that fit the cell width and spacing
        val numColumns = ThemeUtils.calculateColumnCount(
            context,
            columnWidthResv,
            mResources.getDimensionPixelSize(horizontalPaddingRes),
            0f
        )

        // The grid depends on the items, so it is rebuilt for each unit rather than shared.
        return GridLayoutManager(context, numColumns)
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.sku_sizes_bottom_sheet__size_selections__sizes, parent, false)
        return ViewHolder(view)
    }

    /**
     * Claims only UnitSizes rows, while UnitTitleAdapterDelegate claims the UnitTitle rows.
     */
    override fun isForViewType(items: List<UnitDisplayItem>, position: Int): Boolean {
        return items[position] is UnitSizes
    }

    override fun onBindViewHolder(
        items: List<UnitDisplayItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: List<Any>,
    ) {
        val sizes = items[position] as UnitSizes
        val vh = viewHolder as ViewHolder

        // A new adapter and layout manager are made on every bind, so a recycled holder never
        // keeps another unit's sizes.
        val adapter = createSizesAdapter(sizes)

        vh.list.layoutManager = createLayoutManager(sizes)
        vh.list.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The inner list must use the platform list id in the inflated layout.
         */
        @BindView(android.R.id.list)
        lateinit var list: RecyclerView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
