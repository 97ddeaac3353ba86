/*
 * Shows each ContentSectionChips section by handing the whole section model to the ChipSection
 * composable. Each holder sets its Compose content once, in init. onBindViewHolder then only
 * replaces the chips state, and the composable recomposes with the new model. Actions raised
 * inside ChipSection go straight to the onAction callback given to this delegate.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionChips
import theme.setThemedContent
import ui.chips.ChipSection

class ContentSectionChipsDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, null, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The ComposeView takes the parent's context, so it picks up whatever theme that context
        // carries.
        return ChipsViewHolder(ComposeView(parent.context))
    }

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionChips
    }

    /**
     * The casts rely on isForViewType having matched this position. The payload list is not read,
     * so each bind swaps in the full model.
     */
    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>,
    ) {
        (viewHolder as ChipsViewHolder).chips = items[position] as ContentSectionChips
    }

    private inner class ChipsViewHolder(view: ComposeView) :
        RecyclerView.ViewHolder(view) {

        /**
         * The value is null until the first bind, and the composable emits nothing until then.
         */
        private val chipsState = mutableStateOf<ContentSectionChips?>(null)
        var chips: ContentSectionChips? by chipsState

        init {
            view.setThemedContent {
                renderChips()
            }
        }

        @Composable
        private fun renderChips() {
            chips?.let { chipSectionModel ->
                ChipSection(chips = chipSectionModel, onAction = onAction)
            }
        }
    }
}
