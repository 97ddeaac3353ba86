/*
 * Shows ContentSectionTopSpecs sections with Compose. Each holder sets its themed content once, in
 * init, and that content reads a Compose state field. bind only writes the field, so a rebind
 * recomposes UiTopSpecs with the new section rather than replacing the content. Before the first
 * bind the field is null and nothing is drawn. Actions raised by UiTopSpecs go to onAction.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.UiTopSpecs
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionTopSpecs
import theme.VallarelThemeTokens
import theme.setThemedContent

class ContentSectionTopSpecsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ContentSectionTopSpecsViewHolder(ComposeView(parent.context))
    }

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        // No bounds check, so an out-of-range position throws here.
        return items[position] is ContentSectionTopSpecs
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        list: List<Any>
    ) {
        (holder as ContentSectionTopSpecsViewHolder).bind(items[position] as ContentSectionTopSpecs)
    }

    private inner class ContentSectionTopSpecsViewHolder(composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        /**
         * Backed by mutableStateOf, so a write from bind schedules recomposition of the content
         * set up in init.
         */
        private var specs by mutableStateOf<ContentSectionTopSpecs?>(null)

        init {
            composeView.setThemedContent {
                // Null until bind is first called, and then the composable emits nothing.
                specs?.let {
                    UiTopSpecs(
                        specs = it,
                        onAction = onAction,
                        modifier = Modifier
                            .background(color = VallarelThemeTokens.colors.surface.text.primary)
                    )
                }
            }
        }

        fun bind(section: ContentSectionTopSpecs) {
            specs = section
        }
    }
}
