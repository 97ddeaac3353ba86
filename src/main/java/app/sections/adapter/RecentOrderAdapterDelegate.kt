/*
 * Binds RecentOrder items into RecentOrderBinding views. Each bind stores the order on the item
 * view under R.integer.recent_order_tag. The single click listener built for the holder reads that
 * tag back in onCardClick, logs the click, and then either runs onAction with the order's action
 * or falls back to the base clickListener. An optional delay tag is shown from tagInfo, and its
 * warning icons are restored from the drawables the layout had when the holder was created.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import gr.vallarel.ui.home.HomeAnalyticsLogger
import app.ui.binding.RecentOrderBinding
import com.niobiumlabs.android.apps.vallarel.R
import order.returns.MessageLevel
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.item.OrderState
import vallarel.sdk.domain.entities.section.item.RecentOrder

class RecentOrderAdapterDelegate(
	context: Context,
	inflater: LayoutInflater,
	onClickListener: View.OnClickListener,
	private val analyticsLogger: HomeAnalyticsLogger,
	private val onAction: ((Action) -> Unit)? = null,
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()) {

	/**
	 * The order is found only through the keyed tag. The delay tag gets only a plain tag in bind,
	 * so a click on it finds no order: nothing is logged and the view goes to clickListener.
	 */
	private fun onCardClick(view: View) {
		val order = view.getTag(R.integer.recent_order_tag) as? RecentOrder
		order?.let { analyticsLogger.logRecentOrderClick(it) }
		val action = onAction
		// onAction takes precedence only when it was supplied and an order was found; otherwise
		// the base listener handles the click.
		if (action != null && order != null) {
			action(order.action)
		} else {
			clickListener.onClick(view)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		val binding = RecentOrderBinding.inflate(inflater, parent, false)
		return RecentOrderViewHolder(binding, View.OnClickListener { view -> onCardClick(view) })
	}

	override fun isForViewType(items: List<ContentSectionItem>, position: Int): Boolean =
		items[position] is RecentOrder

	override fun bindViewHolder(
		items: MutableList<ContentSectionItem>,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: MutableList<Any>,
	) {
		val recentOrder = items[position] as RecentOrder
		(holder as RecentOrderViewHolder).bind(recentOrder)
	}

	private class RecentOrderViewHolder(
		private val binding: RecentOrderBinding,
		private val onClickListener: View.OnClickListener,
	) : RecyclerView.ViewHolder(binding.root) {

		/**
		 * These are captured once, at holder creation, before any bind can clear them. That lets a
		 * later warning bind restore the layout's original icons after a non-warning bind has
		 * removed them.
		 */
		private val tagDrawables = binding.delayTag.compoundDrawables
		private val tagDrawablesRelative = binding.delayTag.compoundDrawablesRelative

		init {
			itemView.setOnClickListener(onClickListener)
		}

		fun bind(order: RecentOrder) {
			// onCardClick reads this keyed tag back to find the order for a click.
			itemView.setTag(R.integer.recent_order_tag, order)

			binding.firstItemName.text = order.nameOfFirstLine.value
			// With quantity 3 the caption is visible and shows 2. With quantity 1 it is hidden,
			// although its text is still set, with 0.
			binding.moreItemsCaption.visibility =
				if (order.quantity > 1) View.VISIBLE else View.GONE
			binding.moreItemsCaption.text = itemView.context.getString(
				R.string.recent_orders_more_items_count_caption,
				order.quantity - 1,
			)
			binding.status.text = order.state.description
			binding.statusProgress.progress = order.state.progressPercent()

			val tag = order.tagInfo
			if (tag != null) {
				binding.delayTag.visibility = View.VISIBLE
				// A null title is shown as an empty string.
				binding.delayTag.text = tag.title ?: ""
				binding.delayTag.tag = order
				binding.delayTag.setOnClickListener(onClickListener)

				// Non-warning tags lose all icons. For warnings, the relative drawables are used
				// when a start or end icon existed at creation; otherwise the absolute set is
				// used.
				if (tag.type != MessageLevel.WARNING) {
					binding.delayTag.setCompoundDrawables(null, null, null, null)
				} else if (tagDrawablesRelative[0] != null || tagDrawablesRelative[2] != null) {
					binding.delayTag.setCompoundDrawablesRelative(
						tagDrawablesRelative[0], tagDrawablesRelative[1],
						tagDrawablesRelative[2], tagDrawablesRelative[3],
					)
				} else {
					binding.delayTag.setCompoundDrawables(
						tagDrawables[0], tagDrawables[1], tagDrawables[2], tagDrawables[3],
					)
				}
			} else {
				// The hidden tag keeps the text, listener and drawables from its last bind.
				binding.delayTag.visibility = View.GONE
			}
		}

		/**
		 * For example, 2 of 5 completed steps gives 40. With totalSteps 0 the quotient is NaN or
		 * infinite, which toInt turns into 0 or Int.MAX_VALUE.
		 */
		private fun OrderState.progressPercent(): Int = (completedSteps.toFloat() / totalSteps.toFloat() * 100).toInt()
	}
}
