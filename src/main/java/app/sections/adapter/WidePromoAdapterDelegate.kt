/*
 * Binds WidePromo items into a fixed layout and hands click, background, image and text binding to
 * one PromoViewBinder shared by all holders. The binder is created lazily with isLarge chosen by
 * comparing the screen width against a dimension threshold, so that choice stays fixed for the
 * life of the delegate. Each promo click is logged, then goes either to onAction with an Action or
 * to the base clickListener with the view, depending on which callback bindClick invokes.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.analytics.HomeAnalyticsLogger
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.PromoViewBinder
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.item.WidePromo
import views.requireView

class WidePromoAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val homeAnalyticsLogger: HomeAnalyticsLogger,
    private val onAction: ((Action) -> Unit)?,
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()) {

	/**
	 * Being lazy, the width is read once; later width changes, such as rotation, are not seen by
	 * this delegate instance.
	 */
	private val screenWidth: Int by lazy {
		context.resources.displayMetrics.widthPixels
	}

	private val promoBinder: PromoViewBinder by lazy {
		PromoViewBinder(
			context = context,
			isLarge = isLargeLayout(),
			imageWidthRes = PromoViewBinder.ImageWidths(
				R.dimen.content_section_item_wide_promo_image_width,
				R.dimen.content_section_item_wide_promo_large_image_width,
			),
		)
	}

	/**
	 * For example, with a threshold of 600 px and widthPixels of 720, the large layout and the
	 * large image width are used.
	 */
	private fun isLargeLayout(): Boolean {
		val widePromoImageThreshold = context.resources.getDimensionPixelSize(
			R.dimen.content_section_item_wide_promo_large_image_width_threshold,
		)
		return screenWidth >= widePromoImageThreshold
	}

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
		WidePromoViewHolder(
			inflater.inflate(
				R.layout.cell_content_section_item_wide_promo,
				parent,
				false,
			),
		)

	/**
	 * bindViewHolder casts without checking, so it relies on this match; any other item type would
	 * throw ClassCastException.
	 */
	override fun isForItem(items: MutableList<ContentSectionItem>, position: Int): Boolean =
		items[position] is WidePromo

	override fun bindViewHolder(
		items: MutableList<ContentSectionItem>,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: MutableList<Any>,
	) {
		val widePromo = items[position] as WidePromo
		val widePromoViewHolder = holder as WidePromoViewHolder
		// Which lambda runs is up to bindClick; both log the promo before dispatching.
		promoBinder.bindClick(
			holder.itemView as ViewGroup,
			widePromo.action,
			{ action -> onPromoAction(widePromo, action) },
			{ view -> onPromoClick(widePromo, view) },
		)
		promoBinder.applyBackgroundColor(holder.itemView, widePromo.colors)
		promoBinder.loadPromoImage(widePromoViewHolder.image, widePromo.images)
		promoBinder.bindTitle(widePromoViewHolder.title, widePromo.title, widePromo.colors)
		promoBinder.bindSubtitle(widePromoViewHolder.subtitle, widePromo.subtitle, widePromo.colors)
	}

	private fun onPromoAction(widePromo: WidePromo, action: Action) {
		homeAnalyticsLogger.logPromoClick(widePromo)
		// When onAction is null, the click is logged but the action goes nowhere.
		onAction?.invoke(action)
	}

	private fun onPromoClick(widePromo: WidePromo, view: View) {
		homeAnalyticsLogger.logPromoClick(widePromo)
		clickListener.onClick(view)
	}

	private inner class WidePromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val image = requireView(R.id.content_section_item_wide_promo_image) as ImageView
		val title = requireView(R.id.content_section_item_wide_promo_title) as TextView
		val subtitle = requireView(R.id.content_section_item_wide_promo_subtitle) as TextView

		init {
			// This runs once for each created holder rather than on each bind. Creating the first
			// holder is the first access to promoBinder, so isLarge is fixed at that point.
			promoBinder.clipToOutline(itemView as ViewGroup)
			image.layoutParams.width = promoBinder.getImageWidthPx()
		}
	}
}
