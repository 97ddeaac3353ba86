/*
 * Renders a sponsorship promo card for SectionSponsorshipBannerItem entries in the SKU list using
 * Compose. Each holder composes once, in init, reading the bound item from snapshot state, and
 * bind only writes that state to trigger recomposition. The padding around the card depends on
 * whether the sponsorship is image-driven, and the top padding always includes the navigation-bar
 * inset. A card click passes the item's clickUrl to onSponsorshipClick, and an ad-badge click
 * passes its Action to onAdBadgeAction. The base delegate therefore receives a null click
 * listener.
 */
package app.sku.adapter

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionSponsorshipBannerItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.action.Action
import app.sponsorship.UiSponsorshipPromo as SectionSponsorshipCard
import app.sponsorship.sectionBannerToPromoItem as mapper
import theme.VallarelTheme
import theme.setThemedContent

class SectionSponsorshipAdapterDelegate internal constructor(
    context: Context,
    inflater: LayoutInflater,
    private val onSponsorshipClick: (String) -> Unit,
    private val onAdBadgeAction: (Action) -> Unit,
) : BaseAdapterDelegate<SkuListItem>(context, inflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SectionSponsorshipViewHolder(ComposeView(parent.context))

    override fun isForViewType(items: MutableList<SkuListItem>, position: Int): Boolean {
        // The bounds check lets an out-of-range position return false instead of throwing.
        return position in items.indices && items[position] is SectionSponsorshipBannerItem
    }

    override fun onBindViewHolder(
        items: MutableList<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Both casts rely on isForViewType having accepted only SectionSponsorshipBannerItem at
        // this position.
        val viewHolder = holder as SectionSponsorshipViewHolder
        val sectionSponsorship = items[position] as SectionSponsorshipBannerItem
        viewHolder.bind(sectionSponsorship)
    }

    private inner class SectionSponsorshipViewHolder(
        composeView: ComposeView,
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * This is null until the first bind, and the composition exits early while it is null.
         */
        private var item: SectionSponsorshipBannerItem? by mutableStateOf(null)

        init {
            composeView.setThemedContent {
                val sponsorship = item ?: return@setThemedContent

                val configureCardPadding = dimensionResource(R.dimen.topbar_height)
                // This is the bottom inset of the navigation bars, converted to Dp, and it is
                // added to the top padding in both branches.
                val systemNavigationBarHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                // For example, with a 48dp inset and a topbar_height of 56dp, an image-driven item
                // gets 104dp of top padding; any other item gets 48dp plus the theme's topSpacing.
                val topPadding: Dp =
                    if (sponsorship.isImageDrivenSku) systemNavigationBarHeight + configureCardPadding
                    else systemNavigationBarHeight + VallarelTheme.dimens.topSpacing

                // Only image-driven items get bottom spacing; otherwise the card has no bottom
                // padding.
                val bottomPadding: Dp =
                    if (sponsorship.isImageDrivenSku) VallarelTheme.dimens.bottomSpacing
                    else 0.dp

                // The background comes before the padding in the chain, so the overlay colour also
                // fills the padded area around the card.
                val modifier: Modifier = Modifier
                    .background(colorResource(R.color.sku_gallery_overlay))
                    .fillMaxWidth()
                    .padding(
                        start = VallarelTheme.dimens.horizontalSpacing,
                        top = topPadding,
                        end = VallarelTheme.dimens.horizontalSpacing,
                        bottom = bottomPadding,
                    )

                // The mapper runs on every recomposition. The click lambdas capture this
                // composition's sponsorship, so a click uses the clickUrl of the item currently
                // bound.
                SectionSponsorshipCard(
                    uiItem = sponsorship.mapper(),
                    onSponsorshipClick = { onSponsorshipClick(sponsorship.clickUrl) },
                    onAdBadgeClick = { onAdBadgeAction(it) },
                    modifier = modifier,
                )
            }
        }

        /**
         * Writing the state is enough to redraw, because the composition set in init reads item.
         */
        internal fun bind(item: SectionSponsorshipBannerItem) {
            this.item = item
        }
    }
}
