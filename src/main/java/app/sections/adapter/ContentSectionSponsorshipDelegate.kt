/*
 * Renders each ContentSectionSponsorship section with the UiSponsorshipPromo composable inside a
 * RecyclerView row. Binding takes the section's Sponsorship and stores it in the holder's Compose
 * state, which the content installed in init reads. The promo item is derived with
 * sponsorshipToPromoItem on each recomposition. Two clicks leave the row: the promo itself sends
 * onSponsorship a SponsorshipClick built from the sponsorship's clickUrl, and the ad badge hands
 * its Action to onAction.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.sponsorship.UiSponsorshipPromo
import app.sponsorship.sponsorshipToPromoItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.Sponsorship
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSponsorship
import theme.ThemeTokens
import theme.setThemedContent
import ui.contentsections.SponsorshipSelected as SponsorshipClick

class ContentSectionSponsorshipDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onSponsorship: (SponsorshipClick) -> Unit,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, null, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The ComposeView uses the parent's context, so the row inherits whatever theme that
        // context carries.
        return SponsorshipViewHolder(ComposeView(parent.context))
    }

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionSponsorship
    }

    /**
     * The casts assume isForViewType matched this position. The payload list is ignored, and only
     * the section's sponsorship field reaches the holder.
     */
    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>,
    ) {
        (holder as SponsorshipViewHolder).bindSponsorship(
            (items[position] as ContentSectionSponsorship).sponsorship,
        )
    }

    private inner class SponsorshipViewHolder(view: ComposeView) :
        RecyclerView.ViewHolder(view) {

        /**
         * The state is null until the first bind, and renderSponsorship draws nothing while it is
         * null.
         */
        private val sponsorshipState = mutableStateOf<Sponsorship?>(null)
        /**
         * The property is private, so bindSponsorship is the only way the delegate can change what
         * the row shows.
         */
        private var sponsorship: Sponsorship? by sponsorshipState

        init {
            view.setThemedContent {
                renderSponsorship()
            }
        }

        /**
         * Writing to the state, rather than touching the view, is what makes a rebind recompose
         * the promo.
         */
        fun bindSponsorship(value: Sponsorship) {
            sponsorship = value
        }

        /**
         * Only clickUrl is passed on; no other field of the sponsorship reaches onSponsorship.
         */
        private fun onSponsorshipClicked(sponsorship: Sponsorship) {
            onSponsorship(
                SponsorshipClick(
                    sponsorship.clickUrl
                )
            )
        }

        private fun onActionClicked(action: Action) {
            onAction(action)
        }

        @Composable
        private fun renderSponsorship() {
            // The click lambdas capture this value, so a click reports the sponsorship that was on
            // screen when the composable last ran. All four paddings use the same large spacing.
            sponsorship?.let { value ->
                UiSponsorshipPromo(
                    uiItem = value.sponsorshipToPromoItem(),
                    onSponsorshipClick = { onSponsorshipClicked(value) },
                    onAdBadgeClick = { onActionClicked(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ThemeTokens.Spacing.large,
                            top = ThemeTokens.Spacing.large,
                            end = ThemeTokens.Spacing.large,
                            bottom = ThemeTokens.Spacing.large,
                        )
                )
            }
        }
    }
}
