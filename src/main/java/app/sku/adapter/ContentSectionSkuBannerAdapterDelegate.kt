/*
 * Renders sku banner sections of a content list as RecyclerView rows, each hosting a Compose view.
 * The delegate claims a row when its item is a ContentSectionSkuBanner and builds a holder around
 * a fresh ComposeView. On bind it passes the section's first banner to the holder, which draws it
 * in the app theme and forwards the banner's action to onClicked.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.SkuBannerSection
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSkuBanner
import vallarel.sdk.domain.entities.sku.SkuBanner
import banner.ui.toPromoBannerItem
import theme.VallarelTheme

class ContentSectionSkuBannerAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onClicked: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, null, null) {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BannerViewHolder(ComposeView(parent.context), onClicked)

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean =
        items[position] is ContentSectionSkuBanner

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        val viewHolder = holder as BannerViewHolder
        // A section with no banners gets empty content, so a recycled view does not keep showing
        // the banner of its previous row.
        val skuBanner =
            (items[position] as ContentSectionSkuBanner).items.firstOrNull() ?: run {
                (viewHolder.itemView as ComposeView).setContent {}
                return
            }

        viewHolder.bind(skuBanner)
    }


    private class BannerViewHolder(
        private val composeView: ComposeView,
        private val onClicked: (Action) -> Unit
    ) : RecyclerView.ViewHolder(composeView) {
        fun bind(banner: SkuBanner) {
            composeView.setContent {
                VallarelTheme {
                    val bannerModel = banner.toPromoBannerItem()
                    val onClick =
                        remember(this, banner) { { onClicked(banner.action) } }
                    SkuBannerSection(
                        banner = bannerModel,
                        onActionClicked = onClick
                    )
                }
            }
        }
    }
}
