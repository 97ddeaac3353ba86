/*
 * Renders button sections of a RecyclerView list with Compose. The delegate claims positions whose
 * item is a ContentSectionButtons and creates a holder that wraps a new ComposeView. On bind it
 * puts the section into the holder's observable state. The holder sets its content once, at
 * creation, so a rebind only swaps the state value and Compose redraws. Button clicks go straight
 * to the onAction callback passed in at construction.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import coreui.buttons.UiContentSectionButtons
import androidx.compose.foundation.layout.padding
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionButtons
import theme.ThemeTokens
import theme.setThemedContent

class ContentSectionButtonsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(
    context,
    inflater,
    {},
    emptyList(),
) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ComposeView(context)
        return ButtonsViewHolder(view)
    }

    override fun isForViewType(
        items: List<ContentSection>,
        position: Int,
    ): Boolean {
        // This type check is what lets the unchecked cast in onBindViewHolder succeed, so both
        // must name the same section type.
        return items[position] is ContentSectionButtons
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: MutableList<Any?>,
    ) {
        val viewHolder = viewHolder as ButtonsViewHolder
        viewHolder.setButtons(items[position] as ContentSectionButtons)
    }

    private inner class ButtonsViewHolder(view: ComposeView) : RecyclerView.ViewHolder(view) {
        /**
         * The value starts as null, so a holder that is created but not yet bound draws nothing.
         * renderContent skips the buttons until setButtons runs, and each later call recomposes
         * with the new section.
         */
        private val buttonsState = mutableStateOf<ContentSectionButtons?>(null)
        val buttons: ContentSectionButtons?
            get() = buttonsState.value

        init {
            view.setThemedContent { renderContent() }
        }

        fun setButtons(buttons: ContentSectionButtons) {
            buttonsState.value = buttons
        }

        @Composable
        private fun renderContent() {
            buttons?.let { buttons ->
                UiContentSectionButtons(
                    section = buttons,
                    onAction = onAction,
                    modifier = Modifier.padding(ThemeTokens.spacing.medium),
                )
            }
        }
    }
}
