/*
 * Shows ContentSectionTitleWithButton sections as Compose UI inside RecyclerView rows. Each holder
 * wraps a new ComposeView whose themed content is set once, in init, and reads a per-holder
 * mutable state. Binding only writes the section into that state, which triggers recomposition
 * instead of a new setContent. Until the first bind, the state is null and nothing is drawn.
 * Button actions from the composable go straight to onAction.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import app.adapter.AdapterDelegate
import coreui.sectiontitle.UiContentSectionTitleWithButton
import theme.setThemedContent

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithButton

class TitleWithButtonAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    override fun isForViewType(items: List<ContentSection>, position: Int) =
        items[position] is ContentSectionTitleWithButton

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TitleWithButtonViewHolder(ComposeView(parent.context))
    }

    /**
     * Payloads are ignored, so every notification replaces the whole section.
     */
    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as TitleWithButtonViewHolder).bind(items[position] as ContentSectionTitleWithButton)
    }

    private inner class TitleWithButtonViewHolder(composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        /**
         * This state is the only link between the adapter and the composition that was set up
         * once.
         */
        private val sectionState = mutableStateOf<ContentSectionTitleWithButton?>(null)

        init {
            composeView.setThemedContent {
                sectionState.value?.let {
                    UiContentSectionTitleWithButton(it, onAction)
                }
            }
        }

        /**
         * The new section value triggers recomposition of the content set in init.
         */
        fun bind(section: ContentSectionTitleWithButton) {
            sectionState.value = section
        }
    }
}
