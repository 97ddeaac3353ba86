/*
 * Renders a BlockWithItems entry as a titled, coloured card with an image and a nested vertical
 * list of chips, one chip per BlockItem. The outer delegate inflates the card and tags both the
 * root and the nested list with the block's action. Taps on the card, and taps on empty space in
 * the nested list, go through onBlockClick, which logs analytics and then forwards to the shared
 * click listener. Each view holder builds its nested chip adapter once when it is constructed, and
 * each later bind only swaps that adapter's items. Chip taps are logged and go to onAction when it
 * is supplied, else to the shared listener.
 */
package app.listing.cell2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.EdgeMarginViewTypeDecoration
import app.view.ktx.bindView
import app.view.ktx.clearPlaceholder
import app.view.ktx.loadImage
import com.google.android.material.chip.Chip
import com.niobiumlabs.android.apps.vallarel.R
import app.adapter.AdapterDelegate
import gr.vallarel.ui.common.adapters.BaseAdapterDelegateRecyclerViewAdapter
import analytics.SectionAnalytics as AnalyticsLogger
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.item.BlockItem
import vallarel.sdk.domain.entities.section.item.BlockWithItems

/**
 * Handles block entries in the parent section adapter; onAction is used only by the nested chip
 * delegate, where it replaces the shared click listener for chip taps.
 */
internal class BlockWithItemsDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: OnClickListener,
    private val analyticsLogger: AnalyticsLogger,
    private val onAction: ((Action) -> Unit)?,
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()) {

    override fun isForViewType(
        items: MutableList<ContentSectionItem>,
        position: Int,
    ): Boolean {
        // Claims a position only when its item is a BlockWithItems, which makes the unchecked cast
        // in bindViewHolder hold for every position it receives.
        return items[position] is BlockWithItems
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The holder receives the shared listener, inflater, logger and onAction so that it can
        // build its own nested chip adapter; attachToRoot is false because the RecyclerView
        // attaches the view itself.
        return BlockWithItemsViewHolder(
            onClickListener,
            inflater,
            inflater.inflate(
                R.layout.cell_content_section_item_block_with_items,
                parent,
                false
            ),
            analyticsLogger,
            onAction,
        )
    }

    override fun bindViewHolder(
        items: MutableList<ContentSectionItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Both casts rely on isForViewType and createViewHolder above; any other item or holder
        // type would throw ClassCastException.
        val current = items[position] as BlockWithItems
        val contentHolder = holder as BlockWithItemsViewHolder

        // Both views carry the same action because either one can reach the shared listener: the
        // card on a direct tap, and the nested list when EmptySpaceClickListener passes it as the
        // clicked view.
        contentHolder.itemView.tag = current.action
        contentHolder.itemsView.tag = current.action

        // A new listener is built on each bind so that clicks always log the block currently
        // bound; setClickListener replaces the previous touch listener rather than stacking
        // another one on a recycled holder.
        val onClickListener = OnClickListener { onBlockClick(current, it) }
        contentHolder.itemView.setOnClickListener(onClickListener)
        contentHolder.setClickListener(onClickListener)

        // A null background colour falls back to the theme's colorSurface; setCellBackground casts
        // the card's background to GradientDrawable.
        setCellBackground(
            contentHolder.itemView,
            current.colors?.backgroundColor,
            R.attr.colorSurface,
        )

        contentHolder.bindTitle(current)
        contentHolder.bindImage(current)
        contentHolder.bindItems(current)
    }

    /**
     * The click is logged before it is forwarded, and the forwarded view is whichever one was
     * tapped, so it carries the action tag set in bindViewHolder.
     */
    private fun onBlockClick(current: BlockWithItems, view: View) {
        analyticsLogger.logItemClick(current)
        onClickListener.onClick(view)
    }

    private class BlockWithItemsViewHolder(
        onClickListener: OnClickListener,
        inflater: LayoutInflater,
        itemView: View,
        analyticsLogger: AnalyticsLogger,
        onAction: ((Action) -> Unit)?,
    ) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = bindView(R.id.content_section_item_block_with_items_title)
        private val imageView: ImageView =
            bindView(R.id.content_section_item_block_with_items_image)

        /**
         * The nested list is configured once per holder: a vertical linear layout, edge spacing of
         * default_margin_3, and an adapter whose default delegate renders every BlockItem as a
         * chip.
         */
        val itemsView = bindView<RecyclerView>(R.id.content_section_item_block_with_items_items)
            .apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                val spacing = resources.getDimensionPixelSize(R.dimen.default_margin_3)
                addItemDecoration(EdgeMarginViewTypeDecoration(spacing))

                adapter = BaseAdapterDelegateRecyclerViewAdapter.Builder.createDefault(context, onClickListener)
                    .setDefaultDelegate(
                        BlockItemChipDelegate(
                            context,
                            inflater,
                            onClickListener,
                            analyticsLogger,
                            onAction,
                        )
                    )
                    .build()
            }

        /**
         * Kept so that the previous touch listener can be removed on rebind; it stays null until
         * the first setClickListener call.
         */
        private var clickListener: EmptySpaceClickListener? = null

        fun setClickListener(onClickListener: OnClickListener) {
            clickListener?.let { itemsView.removeOnItemTouchListener(it) }
            clickListener = EmptySpaceClickListener(onClickListener).also {
                itemsView.addOnItemTouchListener(it)
            }
        }

        /**
         * Setting the bundled default_list drawable on the null branch stops a recycled holder
         * from showing the previous block's image.
         */
        fun bindImage(homeBlockWithItems: BlockWithItems) {
            val image = homeBlockWithItems.image
            if (image == null) {
                imageView.setImageResource(R.drawable.default_list)
            } else {
                imageView.loadImage(image.url) { clearPlaceholder() }
            }
        }

        /**
         * The cast matches the adapter built in itemsView's initializer; the whole nested list is
         * reset on each bind, with no diffing between blocks.
         */
        fun bindItems(homeBlockWithItems: BlockWithItems) {
            @Suppress("UNCHECKED_CAST")
            val adapter = itemsView.adapter as BaseAdapterDelegateRecyclerViewAdapter<BlockItem>
            adapter.setItems(homeBlockWithItems.items)
            adapter.notifyDataSetChanged()
        }

        fun bindTitle(homeBlockWithItems: BlockWithItems) {
            // The text colour falls back to colorOnSurface when the block supplies none.
            titleView.setText(homeBlockWithItems.title)
            titleView.setTextColorFromHex(homeBlockWithItems.colors?.textColor, R.attr.colorOnSurface)
        }
    }

    /**
     * Do nothing if click is on non empty space
     */
    private class EmptySpaceClickListener(private val onClickListener: OnClickListener) :
        RecyclerView.SimpleOnItemTouchListener() {

        /**
         * Only ACTION_UP is examined. If no child lies under the touch point, for example a tap
         * below the last of three chips, the block's listener fires with the list as the view, and
         * returning true consumes the gesture. A tap over a chip returns false and reaches that
         * chip's own listener.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_UP -> {
                    rv.findChildViewUnder(e.x, e.y) ?: run {
                        onClickListener.onClick(rv)
                        return true
                    }
                }
            }
            return false
        }
    }

    /**
     * Captures the chip's colours as inflated, before any bind overrides them, so that
     * bindViewHolder can restore them when an item supplies no colour.
     */
    private class ChipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val defaultTextColors: ColorStateList = (itemView as Chip).textColors
        val defaultBackgroundColor: ColorStateList? = (itemView as Chip).chipBackgroundColor
    }

    /**
     * Renders each BlockItem of the nested list as a Chip and sends taps either to onAction or to
     * the shared listener.
     */
    private class BlockItemChipDelegate(
        context: Context,
        inflater: LayoutInflater,
        onClickListener: OnClickListener,
        private val analyticsLogger: AnalyticsLogger,
        private val onAction: ((Action) -> Unit)?,
    ) : AdapterDelegate<BlockItem>(context, inflater, onClickListener, emptyList()) {

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return ChipViewHolder(
                inflater.inflate(
                    R.layout.cell_content_section_item_block_with_items__item,
                    parent,
                    false,
                )
            )
        }

        override fun bindViewHolder(
            items: MutableList<BlockItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
        ) {
            val current = items[position]
            // createViewHolder inflates a Chip layout as the root, so itemView is cast to Chip.
            val itemHolder = (holder as ChipViewHolder).itemView as Chip

            itemHolder.tag = current.action
            // The listener captures this position's item, so it is replaced on every bind.
            itemHolder.setOnClickListener { onChipClick(current, itemHolder, it) }
            itemHolder.text = current.title

            // Color.parseColor throws IllegalArgumentException for a value that is not #RRGGBB or
            // #AARRGGBB. Without a provided colour, the chip's inflated colour is restored.
            val chipHolder = holder as ChipViewHolder
            current.colors?.textColor?.let { itemHolder.setTextColor(Color.parseColor(it.value)) }
                ?: itemHolder.setTextColor(chipHolder.defaultTextColors)
            current.colors?.backgroundColor?.let { itemHolder.chipBackgroundColor = ColorStateList.valueOf(Color.parseColor(it.value)) }
                ?: run { itemHolder.chipBackgroundColor = chipHolder.defaultBackgroundColor }
        }

        /**
         * The item click is logged first. With onAction set, the item's action is handled directly
         * and the shared listener is skipped; otherwise the chip, tagged with the action, is
         * passed to the shared listener.
         */
        private fun onChipClick(current: BlockItem, chip: Chip, view: View) {
            analyticsLogger.logBlockItemClick(current)
            onAction?.let { handler ->
                handler(current.action)
            } ?: run {
                onClickListener.onClick(chip)
            }
        }
    }
}
