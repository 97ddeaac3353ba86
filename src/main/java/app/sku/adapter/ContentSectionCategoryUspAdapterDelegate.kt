/*
 * Shows a USP section row for ContentSectionCategoryUsp entries of a ContentSection list using
 * Compose. Each holder sets its themed composition once, in init, and that composition reads two
 * snapshot-state fields. bind only writes those fields, which triggers recomposition instead of
 * building new content. Nothing is drawn until bind has supplied a section whose derived UspItem
 * list is non-empty. Info clicks go straight to the callback passed to the delegate.
 */
package app.sku.adapter

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.ui.topspecs.uspSection
import tools.parseHexColor
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCategoryUsp
import theme.VallarelTheme
import theme.setThemedContent
import usp.item.UspItem
import usp.item.createUspItems

class ContentSectionCategoryUspAdapterDelegate internal constructor(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val onUSPInfoClicked: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, onClickListener, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ContentSectionCategoryUspViewHolder(ComposeView(parent.context))

    override fun isForViewType(items: MutableList<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionCategoryUsp
    }

    override fun onBindViewHolder(
        items: MutableList<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>,
    ) {
        val viewHolder = holder as ContentSectionCategoryUspViewHolder
        viewHolder.bind(items[position] as ContentSectionCategoryUsp)
    }

    private inner class ContentSectionCategoryUspViewHolder(
        composeView: ComposeView,
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * The mutableStateOf delegates make reads inside the composition tracked, so writes from
         * bind cause a recomposition with the new values.
         */
        private var usp: ContentSectionCategoryUsp? by mutableStateOf(null)
        private var items: List<UspItem> by mutableStateOf(emptyList())

        init {
            composeView.setThemedContent {
                val currentUsp = usp
                val uspItems = items
                // An unbound holder, or a section that yields no items, renders nothing. A
                // recycled holder rebound to such a section therefore drops its previous content.
                if (currentUsp == null || uspItems.isEmpty()) return@setThemedContent

                // The chain picks the dark or light variant, then parses its hex. A null at any
                // step, such as a section with no backgroundColor, falls back to the theme's
                // tertiary neutral background.
                val backgroundColor = currentUsp.backgroundColor?.select(isSystemInDarkTheme())?.hex?.let { hex ->
                    parseHexColor(hex)
                } ?: VallarelTheme.colors.background.neutral.tertiary

                uspSection(
                    uiItems = uspItems,
                    onUSPInfoClicked = onUSPInfoClicked,
                    modifier = Modifier.background(backgroundColor),
                )
            }
        }

        /**
         * The UspItem list is derived from the section here, once per bind, rather than on each
         * recomposition.
         */
        fun bind(usp: ContentSectionCategoryUsp) {
            this.usp = usp
            items = createUspItems(usp)
        }
    }
}
