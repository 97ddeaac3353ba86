/*
 * Renders a section promo banner item into a ComposeView cell, passing the banner's UI data and
 * the dismiss and navigation callbacks into the Compose content on each bind. The base delegate
 * gets no click listener; all interaction goes through those two callbacks.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionPromoBanner
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import promobanner.setPromoBannerContent
import promobanner2.toPromoBannerUiData
import vallarel.sdk.action.Action

class SectionPromoBannerDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onDismiss: () -> Unit,
    private val navigateToRoute: (action: Action) -> Unit
) : AdapterDelegate<SkuListItem>(context, inflater, null, emptyList()) {
    override fun isForViewType(items: List<SkuListItem>, position: Int): Boolean {
        // Matches only an in-range position that holds a SectionPromoBanner.
        return position >= 0 && position < items.size && items[position] is SectionPromoBanner
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.cell_sku_section__promo_banner, parent, false
        )
        return PromoBannerViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        val sectionPromoBanner = items[position] as SectionPromoBanner
        val depHolder = holder as PromoBannerViewHolder
        depHolder.composeView.setPromoBannerContent(
            data = sectionPromoBanner.promoBanner.toPromoBannerUiData(),
            navigateToRoute = navigateToRoute,
            onDismiss = onDismiss
        )
        // Visibility is set on every bind, so the cell is visible whatever state the recycled view
        // held.
        depHolder.composeView.visibility = View.VISIBLE
    }

    inner class PromoBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout's root must be a ComposeView, or this cast throws when the holder is
         * created.
         */
        val composeView: ComposeView = itemView as ComposeView
    }
}
