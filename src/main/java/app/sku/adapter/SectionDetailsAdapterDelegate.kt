/*
 * Displays a DetailsSectionItem as a Compose DetailsSection, passing the item's body string to the
 * UI and URL taps back to onUrlClickListener. Unlike a state-driven holder, this holder calls
 * setThemedContent on every bind with the body captured in the lambda, which replaces the whole
 * composable content each time.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.DetailsSection
import theme.setThemedContent
import gr.vallarel.ui.sku.vertical.adapter.presentation.DetailsSectionItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem

class SectionDetailsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val onUrlClickListener: (url: String) -> Unit,
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return DetailsSectionViewHolder(composeView, onUrlClickListener)
    }

    /**
     * This checks bounds, so an out-of-range position returns false instead of throwing.
     */
    override fun isForViewType(items: List<SkuListItem>, position: Int): Boolean =
        position >= 0 && position < items.size && items[position] is DetailsSectionItem

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // The payload list is ignored, so every bind passes the full body again, whatever caused
        // the update.
        val item = items[position] as DetailsSectionItem
        (viewHolder as DetailsSectionViewHolder).bind(item.body.value)
    }

    class DetailsSectionViewHolder(
        private val composeView: ComposeView,
        private val onUrlClickListener: (url: String) -> Unit,
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(body: String) {
            // The previous content is replaced, and the new lambda captures this body string.
            composeView.setThemedContent { renderDetails(body) }
        }

        @Composable
        private fun renderDetails(body: String) {
            DetailsSection(
                body = body,
                onUrlClickListener = { url -> onUrlClickListener(url) }
            )
        }
    }
}
