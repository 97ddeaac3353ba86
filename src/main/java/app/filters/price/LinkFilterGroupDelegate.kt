/*
 * Shows a filter group of type SIZE as a list of size buttons, with an optional sizes wizard and a
 * suggestion banner. Binding builds a SizeChartController from the group, initializes it and then
 * reads from it the wizard visibility, the unit display items and the banner. A unit choice in the
 * size list goes back through that same controller, and the list is refreshed from it. Size button
 * taps are matched to the group's filters by id, and the matching filter's update URL goes to
 * onFilterGroupAction as a FilterSelection. Banner actions go to onAction.
 */
package app.filters.price

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import app.filters2.FilterType
import app.filters3.FilterAnalyticsLogger
import app.sizes.SizeChartController
import app.ui.binding.SizeFilterGroupBinding
import app.ui.decoration.EdgeMarginViewTypeDecoration
import app.view.ktx.removeAllItemDecorations
import banner.SuggestionBannerCard
import banner.SuggestionBannerUiModel
import filters.state.FilterItem
import filters.state.FilterSelection
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import gr.vallarel.widgets.ButtonAnimatable
import touch.TouchAnimator
import sku.sizes.selection.UnitDisplayAdapter
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.filters.Filter
import vallarel.sdk.domain.entities.filters.group.FilterGroup
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.SuggestionBanner
import theme.setThemedContent

/**
 * Delegate that displays the size options of a FilterGroup of type SIZE,
 * with an optional sizes wizard and size suggestion banner.
 */
class LinkFilterGroupDelegate(
    context: Context,
    inflater: LayoutInflater,
    analyticsLogger: FilterAnalyticsLogger,
    private val onFilterGroupAction: (FilterItem) -> Unit,
    private val onAction: (Action) -> Unit
) : FilterGroupAdapter(
    context,
    inflater,
    analyticsLogger,
    onFilterGroupAction,
    onFilterGroupAction
) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The view is not attached to parent here, because the RecyclerView attaches the holder's
        // view itself.
        return SizeFilterGroupViewHolder(SizeFilterGroupBinding.inflate(inflater, parent, false))
    }

    override fun isForViewType(items: List<FilterGroup>, position: Int): Boolean {
        // This delegate claims a position only when its group type is SIZE, so other group types
        // fall through to other delegates.
        return items[position].type == FilterType.SIZE
    }

    override fun onBindViewHolder(
        items: List<FilterGroup>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        super.onBindViewHolder(items, position, viewHolder, payload)
        // A partial update passes the new FilterGroup as the first payload, as in
        // notifyItemChanged(position, group). A payload of any other type, or no payload, falls
        // back to the group at items[position].
        val filterGroup = if (payload.isEmpty()) {
            items[position]
        } else {
            payload[0] as? FilterGroup ?: items[position]
        }
        (viewHolder as SizeFilterGroupViewHolder).bind(filterGroup)
    }

    private inner class SizeFilterGroupViewHolder(private val binding: SizeFilterGroupBinding) : FilterGroupViewHolder(binding.root) {


        override fun bind(filterGroup: FilterGroup) {
            super.bind(filterGroup)
            // A fresh controller is made on each bind and initialized before it is queried. The
            // onUnitSelected lambda captures it, so unit changes act on the group from this bind.
            val controller = SizeChartController(filterGroup)
            controller.initialize()
            binding.sizesWizard.visibility =  if (controller.hasSizeChart())  View.VISIBLE else View.GONE
            // A new adapter is created on every bind, and its button listener holds this group's
            // filters for tap matching.
            binding.sizeRecyclerView.adapter = UnitDisplayAdapter(
                itemView.context,
                mInflater,
                null,
                buttonListener = SizeButtonListener(filterGroup.filters),
                onUnitSelected = { onUnitSizesSelected(controller, it) }
            )

            // Holders are recycled and bound many times, so existing decorations are removed
            // first. Otherwise each bind would add another pair and the margins would stack.
            binding.sizeRecyclerView.removeAllItemDecorations()
            val paddingSize = resources.getDimensionPixelSize(R.dimen.default_margin_5)
            // The larger margin applies only to items whose view type is 1999. The next decoration
            // applies the smaller margin only to view type 1998.
            binding.sizeRecyclerView.addItemDecoration(
                EdgeMarginViewTypeDecoration(
                    paddingSize,
                    viewTypePolicy = EdgeMarginViewTypeDecoration.createIncludingViewTypes(1999)
                )
            )

            val paddingSmallSize = resources.getDimensionPixelSize(R.dimen.default_margin_3)
            binding.sizeRecyclerView.addItemDecoration(
                EdgeMarginViewTypeDecoration(
                    paddingSmallSize,
                    viewTypePolicy = EdgeMarginViewTypeDecoration.createIncludingViewTypes(1998)
                )
            )

            // The adapter is created without data and filled from the controller here.
            updateSizes(controller.getUnitDisplayItems())
            binding.sizeSuggestionBanner.visibility = if (controller.hasSuggestionBanner()) View.VISIBLE else View.GONE
            // When a banner is present, showSuggestionBanner makes the view visible again and sets
            // its Compose content.
            controller.suggestionBanner?.let { banner ->
                showSuggestionBanner(banner)
            }
        }

        private fun showSuggestionBanner(bannerItem: SuggestionBanner) {
            binding.sizeSuggestionBanner.visibility = View.VISIBLE
            binding.sizeSuggestionBanner.setThemedContent {
                SuggestionBannerContent(bannerItem)
            }
        }

        @Composable
        private fun SuggestionBannerContent(banner: SuggestionBanner) {
            val bannerState = SuggestionBannerUiModel.from(banner)
            SuggestionBannerCard(
                state = bannerState,
                onAction = { action -> onSuggestionAction(action) }
            )
        }

        /**
         * Passes the banner's action unchanged to the delegate's onAction callback.
         */
        private fun onSuggestionAction(routeKey: Action) {
            onAction(routeKey)
        }
        private fun updateSizes(data: List<UnitDisplayItem>) {
            // If the adapter is not a UnitDisplayAdapter, this does nothing.
            val adapter = binding.sizeRecyclerView.adapter
            if(adapter is UnitDisplayAdapter) {
                adapter.updateItems(data)
            }
        }

        private fun onUnitSizesSelected(controller: SizeChartController, unitSizes: UnitSizes) {
            // The controller switches its display unit first, so the items read next come in that
            // unit.
            controller.displayUnit(unitSizes)
            updateSizes(controller.getUnitDisplayItems())
        }
    }

    private inner class SizeButtonListener(private val filters: List<Filter>) :  TouchAnimator.TouchHandler<ButtonAnimatable> {
        /**
         * Only ACTION_UP is handled, and every other touch action is ignored. The button's
         * selected state is toggled before the lookup, so it flips even when no filter matches or
         * the filter has no updateUrl. The view tag must be a Size, or the cast throws. Matching
         * compares the size id as a Long, so a Size with id 42 matches a filter with id 42L.
         */
        override fun onTouch(action: Int, view: ButtonAnimatable) {
            when(action) {
                MotionEvent.ACTION_UP -> {
                    view.isSelected = !view.isSelected
                    val tag = view.tag as Size
                    val filter = filters.firstOrNull { filter ->  filter.id == tag.id.toLong()} ?: return
                    val webUrl = filter.updateUrl ?: return
                    onFilterGroupAction(FilterSelection(webUrl))
                }
            }

        }
    }
}
