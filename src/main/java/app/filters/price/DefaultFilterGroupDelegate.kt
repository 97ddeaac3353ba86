/*
 * Draws checkbox, image, radio, link and chip filter groups in a RecyclerView row whose filter
 * list is built with Compose. Each bind picks a group and hands it to the view holder, which fills
 * the Compose grid and the optional show-more button. Grid actions and the banner action go to
 * onAction. URL clicks and show-more taps go to onFilterGroupAction as FilterGroupAction values.
 */
package app.filters.price

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DefaultFilterGroupBinding
import app.filters3.FilterAnalyticsLogger
import filter.ui.FiltersGrid
import filtergrid.toUiItem
import app.filters2.FilterType
import filterui.ChangeType
import filterui.FilterGroupAction
import filterui.UrlClick
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.filters.group.FilterGroup
import suggestionbanner.SuggestionBannerModel
import suggestionbanner.SuggestionBannerView
import theme.AppTheme
import theme.AppThemeTokens

class DefaultFilterGroupDelegate(
    context: Context,
    inflater: LayoutInflater,
    analyticsLogger: FilterAnalyticsLogger,
    private val onFilterGroupAction: (FilterGroupAction) -> Unit,
    private val onAction: (Action) -> Unit
) : FilterGroupAdapter(context, inflater, analyticsLogger, onFilterGroupAction, onFilterGroupAction) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DefaultFilterGroupBinding.inflate(inflater, parent, false)
        return DefaultFilterGroupViewHolder(binding)
    }

    override fun isForViewType(items: List<FilterGroup>, position: Int): Boolean {
        // Claims a position only by the group's kind and returns false for every other kind.
        return listOf(FilterType.CHECKBOX, FilterType.IMAGE, FilterType.RADIO, FilterType.LINK, FilterType.CHIP)
            .contains(items[position].kind)
    }

    override fun onBindViewHolder(
        items: List<FilterGroup>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        super.onBindViewHolder(items, position, viewHolder, payload)
        // A FilterGroup sent as the first payload of a partial rebind wins over the list entry, so
        // the row shows the newer group; any other payload is ignored here.
        val filterGroup = if (payload.isNotEmpty() && payload[0] is FilterGroup) {
            payload[0] as FilterGroup
        } else {
            items[position]
        }
        val vh = viewHolder as DefaultFilterGroupViewHolder

        vh.bind(filterGroup)
        vh.bindButton(filterGroup.url, filterGroup.id)
    }

    private inner class DefaultFilterGroupViewHolder(
        private val binding: DefaultFilterGroupBinding
    ) : FilterGroupViewHolder(binding.root) {
        fun bindButton(url: WebUrl?, filterGroupId: Long) {
            // Both branches set visibility because holders are reused: a row bound with a URL and
            // later rebound without one would otherwise keep the button shown, and each bind
            // replaces the previous click listener.
            when (url) {
                null -> binding.showMore.button.isVisible = false
                else -> with(binding.showMore.button) {
                    isVisible = true
                    setOnClickListener {
                        analyticsLogger.onSeeMoreClick(filterGroupId = filterGroupId)
                        onFilterGroupAction(ChangeType(url))
                    }
                }
            }
        }

        /**
         * An IMAGE group yields 2 and every other kind 1; the value is the first argument handed
         * to FiltersGrid.
         */
        private fun getSpanSize(filterGroup: FilterGroup): Int {
            return when (filterGroup.kind) {
                FilterType.IMAGE -> 2
                else -> 1
            }
        }

        override fun bind(filterGroup: FilterGroup) {
            super.bind(filterGroup)
            // Each bind replaces the composition content with one built for this group, passing
            // the holder and the outer delegate explicitly so the composable can call their
            // members.
            binding.filterList.setContent {
                FilterGroupContent(
                    this,
                    filterGroup,
                    this@DefaultFilterGroupDelegate
                )
            }
        }

        @Composable
        private fun FilterGroupContent(
            holder: DefaultFilterGroupViewHolder,
            filterGroup: FilterGroup, delegate: DefaultFilterGroupDelegate
        ) {
            AppTheme {
                Column {
                    val gridSize = holder.getSpanSize(filterGroup)
                    // Every filter is mapped to a UI item using the group's kind as well as its
                    // own data.
                    val items = filterGroup.filters.map { it.toUiItem(filterGroup.kind) }
                    FiltersGrid(
                        gridSize, items,
                        { action ->
                            delegate.onAction(action)
                        },
                        { url -> holder.onUrlClick(delegate, url) }
                    )

                    // The banner is drawn below the grid only when the group has one.
                    filterGroup.banner?.let {
                        val bannerModel = SuggestionBannerModel.from(it)
                        SuggestionBannerView(
                            bannerModel,
                            Modifier
                                .padding(horizontal = AppThemeTokens.spacing.inset)
                                .padding(top = AppThemeTokens.spacing.gap, bottom = AppThemeTokens.spacing.inset),
                            {
                                holder.onBannerActionClick(filterGroup, delegate, it)
                            })
                    }
                }
            }
        }

        private fun onUrlClick(
            delegate: DefaultFilterGroupDelegate,
            url: WebUrl
        ) {
            delegate.onFilterGroupAction(UrlClick(url))
        }

        /**
         * Dispatches the banner action read from filterGroup rather than the action argument, and
         * does nothing when the banner or its action is null.
         */
        private fun onBannerActionClick(
            filterGroup: FilterGroup,
            delegate: DefaultFilterGroupDelegate,
            it: Action
        ) {
            filterGroup.banner?.action?.let {
                delegate.onAction(it)
            }
        }
    }
}
