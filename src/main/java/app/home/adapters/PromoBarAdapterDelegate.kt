/*
 * Shows a promo-bar content section as Compose UI inside a RecyclerView row. isForViewType claims
 * ContentSectionPromoBar sections. onCreateViewHolder wraps a new ComposeView in a holder that
 * keeps the action callback, and each bind sets that view's content to the themed PromoBarSection.
 * No click listener goes to the base delegate; actions raised by the section go straight to the
 * onAction callback.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.search.PromoBarSection
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPromoBar
import theme.VallarelTheme

class PromoBarAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (action: Action) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The ComposeView is created with the parent's context and has no content until the first
        // bind.
        val composeView = ComposeView(parent.context)
        return PromoBarViewHolder(composeView, onAction)
    }

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionPromoBar
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Precondition: isForViewType only claims promo-bar sections, so this cast matches
        // whatever this delegate is asked to bind.
        val promoBar = items[position] as ContentSectionPromoBar
        (holder as PromoBarViewHolder).bind(promoBar)
    }

    private class PromoBarViewHolder(
        private val composeView: ComposeView,
        private val onAction: (action: Action) -> Unit,
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(section: ContentSectionPromoBar) {
            // Each bind replaces the whole composition, so a recycled holder shows only the
            // section bound last.
            composeView.setContent {
                VallarelTheme {
                    PromoBarSection(
                        section,
                        onAction,
                        Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
