/*
 * Shows a ContentSectionFullWidthButtons section inside a list of ContentSection rows by hosting
 * Compose UI in each view holder. The holder sets its Compose content once, when it is created,
 * and keeps the section in Compose state. Because of that, bind only writes the new section and
 * the composable redraws from it, while button actions go straight to onAction.
 */
package app.sku.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import coreui.buttons.UiFullWidthContentSectionWithButtons
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionFullWidthButtons
import theme.setThemedContent

/**
 * No inflater or click listener is passed to the base class, because each holder builds its own
 * ComposeView in code.
 */
class ContentSectionFullWidthButtonsAdapterDelegate(
    context: Context,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(context, null, null, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FullWidthButtonsViewHolder(
            ComposeView(parent.context)
        )
    }

    override fun isForViewType(items: MutableList<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionFullWidthButtons
    }

    override fun onBindViewHolder(
        items: MutableList<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        list: MutableList<Any>,
    ) {
        (holder as FullWidthButtonsViewHolder).bind((items[position] as ContentSectionFullWidthButtons))
    }

    private inner class FullWidthButtonsViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        /**
         * This is Compose state, so the assignment in bind triggers recomposition. Until the first
         * bind it stays null, and the content block returns early without drawing anything.
         */
        private var section: ContentSectionFullWidthButtons? by mutableStateOf(null)

        init {
            composeView.setThemedContent {
                UiFullWidthContentSectionWithButtons(
                    section = section ?: return@setThemedContent,
                    onAction = onAction,
                )
            }
        }

        fun bind(section: ContentSectionFullWidthButtons) {
            this.section = section
        }
    }
}
