/*
 * Renders each ContentSectionAbout section inside a RecyclerView row with Compose. The view holder
 * sets its composable content once, at creation, and that content reads the holder's Compose
 * state. Binding only converts the section with toAboutInfoUiItem and writes the result into that
 * state, so the row recomposes with the new item instead of being rebuilt. A click on the rendered
 * AboutInfo reaches the onAction callback only when the item carries an action.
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
import app.about.AboutInfo
import app.about.AboutInfoUiItem
import app.about.toAboutInfoUiItem
import app.adapter.AdapterDelegate
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionAbout
import theme.setThemedContent

class ContentSectionAboutDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(
    context,
    inflater,
    // Clicks are handled inside the composable content.
    { _ -> },
    emptyList(),
) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The ComposeView is built from the delegate's context; the parent is not used here.
        return AboutViewHolder(ComposeView(context))
    }

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        // Claims a position only by runtime type, so any other section subtype is left to other
        // delegates.
        return items[position] is ContentSectionAbout
    }

    // Both casts assume isForViewType matched this position and throw ClassCastException
    // otherwise. The payload list is ignored, so every bind replaces the whole item.
    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: List<Any>,
    ) {
        (viewHolder as AboutViewHolder).about = (items[position] as ContentSectionAbout).toAboutInfoUiItem()
    }

    private inner class AboutViewHolder(view: ComposeView) :
        RecyclerView.ViewHolder(view) {

        /**
         * The value is Compose state so that the assignment in onBindViewHolder triggers
         * recomposition of the content set in init. It stays null until the first bind, and
         * nothing is drawn while it is null.
         */
        private val aboutState = mutableStateOf<AboutInfoUiItem?>(null)
        var about: AboutInfoUiItem? by aboutState

        init {
            view.setThemedContent {
                renderAbout()
            }
        }

        private fun invokeAction(info: AboutInfoUiItem) {
            // If the item has no action, the click does nothing.
            info.action?.let { onAction(it) }
        }

        @Composable
        private fun renderAbout() {
            about?.let { info ->
                AboutInfo(
                    image = info.image,
                    backgroundColor = info.background,
                    title = info.title,
                    description = info.description,
                    enabled = info.enabled,
                    onClick = { invokeAction(info) }
                )
            }
        }
    }
}
