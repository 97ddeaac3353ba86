/*
 * Draws banner rows of a mixed SKU list inside a RecyclerView using Compose. isForViewType claims
 * positions that hold a BannerItem, and onCreateViewHolder wraps a new ComposeView in a holder.
 * onBindViewHolder passes the item to that holder, which sets the view's background and replaces
 * its composition with a themed BannerView. A banner click forwards the item's own action to the
 * callback given at construction.
 */
package app.sku.adapter

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import banner.ui.toBannerUiItem as mapper
import com.niobiumlabs.android.apps.vallarel.R
import components.BannerView
import gr.vallarel.ui.sku.vertical.adapter.presentation.BannerItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.resolveColorAttr as resolveColor
import vallarel.sdk.action.Action
import theme.VallarelVallarelDesignTheme

class BannerAdapterDelegate internal constructor(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val onActionClicked: (Action) -> Unit,
) : BaseAdapterDelegate<SkuListItem>(context, inflater, onClickListener, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BannerViewHolder(ComposeView(parent.context), onActionClicked)

    override fun isForViewType(items: MutableList<SkuListItem>, position: Int): Boolean {
        return items[position] is BannerItem
    }

    override fun onBindViewHolder(
        items: MutableList<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        list: MutableList<Any>,
    ) {
        // Both casts depend on isForViewType having routed only BannerItem positions to this
        // delegate; any other item here would throw ClassCastException.
        val viewHolder = holder as BannerViewHolder
        val item = items[position] as BannerItem
        viewHolder.bind(item)
    }

    private class BannerViewHolder(
        private val composeView: ComposeView,
        private val onActionClickedListener: (Action) -> Unit,
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(bannerItem: BannerItem) {
            // The background is set on the Android view itself, outside Compose, and resolved from
            // a theme attribute of the view's context on every bind.
            composeView.setBackgroundColor(composeView.context.resolveColor(R.attr.backgroundNeutral0))
            // setContent runs on every bind and replaces the previous composition, so a recycled
            // holder shows only the newly bound banner.
            composeView.setContent {
                VallarelVallarelDesignTheme {
                    // The mapper takes the current dark-theme flag, so the mapped banner matches
                    // the system theme each time this content recomposes.
                    val banner = bannerItem.bannerItem.mapper(isSystemInDarkTheme())
                    BannerView(
                        banner = banner,
                        onActionClicked = { onActionClickedListener.invoke(bannerItem.bannerItem.action) },
                    )
                }
            }
        }
    }
}
