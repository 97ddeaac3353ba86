/*
 * Shows a ContentSectionTitle through UiContentSectionTitle, passing along the delegate's onAction
 * callback and background-colour provider. Each holder sets its themed content once at creation
 * and reads a title state. bind only writes that state, so the existing composition redraws. By
 * default onAction drops every action, and the provider returns null through the shared
 * NullActionCallback object.
 */
package app.sections.adapter

import androidx.compose.ui.Modifier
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
import coreui.sectiontitle.UiContentSectionTitle
import coreui.tools.BgdColorAttrProvider
import androidx.compose.foundation.layout.fillMaxWidth
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionTitle
import theme.setThemedContent

class TitleDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit = { _ -> },
    private val bgdColorAttrProvider: () -> BgdColorAttrProvider? = NullActionCallback
) : AdapterDelegate<ContentSection>(
    context, inflater, null, emptyList()
) {

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionTitle
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as ContentSectionTitle
        (holder as TitleViewHolder).bind(item)
    }

    // Returns the concrete TitleViewHolder type, which Kotlin allows as a covariant override of
    // the RecyclerView.ViewHolder return type.
    override fun createViewHolder(parent: ViewGroup): TitleViewHolder {
        return TitleViewHolder(
            composeView = ComposeView(parent.context)
        )
    }

    // Declared inner so that Content can reach the outer delegate's onAction and
    // bgdColorAttrProvider.
    inner class TitleViewHolder(
        composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        private val titleState = mutableStateOf<ContentSectionTitle?>(null)
        private var title by titleState

        init {
            composeView.setThemedContent {
                Content()
            }
        }

        @Composable
        private fun Content() {
            // Before the first bind title is null, so the composable returns early and emits
            // nothing.
            val item = title ?: return

            // The provider function itself is passed, not its result, so UiContentSectionTitle
            // decides when to call it.
            UiContentSectionTitle(
                section = item,
                onAction = onAction,
                modifier = Modifier.fillMaxWidth(),
                backgroundAction = bgdColorAttrProvider
            )
        }

        fun bind(item: ContentSectionTitle) {
            title = item
        }
    }

    // Nothing? is a subtype of every nullable type, so this single shared object fits () ->
    // BgdColorAttrProvider?.
    private object NullActionCallback : () -> Nothing? {

        override fun invoke(): Nothing? = null

    }
}
