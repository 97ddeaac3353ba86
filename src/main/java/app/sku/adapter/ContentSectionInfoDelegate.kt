/*
 * Renders the ContentSectionInfo entries of a RecyclerView list of ContentSection through Jetpack
 * Compose. Each view holder wraps a new ComposeView and sets its content once, in the holder's
 * init. Binding only writes the item into snapshot state, so the existing composition recomposes
 * rather than being rebuilt. Actions raised by the item go to the onAction callback.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.ContentSectionItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionInfo
import theme.AppTheme
import theme.setThemedContent

class ContentSectionInfoDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, null) {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return ContentSectionInfoViewHolder(composeView)
    }

    /**
     * Expects position to be a valid index of items, because the list is indexed directly.
     */
    override fun isForViewType(
        items: List<ContentSection>,
        position: Int
    ): Boolean = items[position] is ContentSectionInfo

    /**
     * The casts assume the holder came from this delegate's onCreateViewHolder and that
     * isForViewType matched the item. Payloads are ignored, so every bind passes the whole item.
     */
    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        list: MutableList<Any>
    ) {
        (holder as ContentSectionInfoViewHolder).bind(items[position] as ContentSectionInfo)
    }

    private inner class ContentSectionInfoViewHolder(
        composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {
        // Observed by the composition, so binding new data recomposes the content.
        private var info by mutableStateOf<ContentSectionInfo?>(null)

        init {
            composeView.setThemedContent {
                // Until the first bind, info is null and the composition draws nothing.
                val data = info ?: return@setThemedContent
                ContentSectionItem(
                    uiItem = data,
                    onAction = onAction,
                    modifier = Modifier
                        .background(AppTheme.colors.background.primary)
                        .fillMaxWidth()
                )
            }
        }

        /**
         * Because mutableStateOf uses structural equality, assigning an equal item again does not
         * trigger a recomposition.
         */
        fun bind(data: ContentSectionInfo) {
            info = data
        }
    }
}
