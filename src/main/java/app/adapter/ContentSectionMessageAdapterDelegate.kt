/*
 * Draws message sections as Compose content inside RecyclerView rows. A new row gets a ComposeView
 * whose content is set once, when the holder is built. Each bind only swaps the message held in
 * Compose state, which redraws that content. A section supplies just its first message. A click
 * sends the message's action to onAction when it has one.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import composables.UiContentSectionMessage
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.Message
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionMessage
import theme.ThemeTokens
import theme.setThemedContent

class ContentSectionMessageAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ContentSection> (context, inflater, null, emptyList()) {

    /**
     * getOrNull makes an out-of-range position answer false rather than throw.
     */
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        val sectionItem = items.getOrNull(position)
        return sectionItem is ContentSectionMessage
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MessageSectionViewHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(
        sections: List<ContentSection>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: List<Any>
    ) {
        // The cast depends on isForViewType having accepted this position; later messages in the
        // section are never shown.
        val item = (sections[position] as ContentSectionMessage).items.firstOrNull()
        val holder = viewHolder as MessageSectionViewHolder
        // With an empty section the holder is cleared, so it shows nothing.
        if (item != null) {
            holder.bind(item)
        } else {
            holder.clear()
        }
    }

    private inner class MessageSectionViewHolder(
        composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * Compose state, so bind and clear trigger recomposition of the content set in init; null
         * draws nothing.
         */
        private var message: Message? by mutableStateOf(null)

        init {
            composeView.setThemedContent {
                // The local copy gives a non-null value for the click lambda, and the early return
                // leaves the view empty.
                val message = message ?: return@setThemedContent
                UiContentSectionMessage(
                    section = message,
                    onClick = { message.onClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = ThemeTokens.spacing.small,
                            vertical = ThemeTokens.spacing.xSmall
                        )
                )
            }
        }

        fun bind(message: Message) {
            this.message = message
        }

        fun clear() {
            this.message = null
        }


        private fun Message.onClick() {
            // A message whose action is null makes the click do nothing.
            action?.let(onAction)
        }
    }
}
