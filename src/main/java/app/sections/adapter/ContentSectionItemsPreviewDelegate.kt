/*
 * Renders each ContentSectionItemsPreview section as Compose content inside a RecyclerView row.
 * The holder installs its composable once, in init, and that composable reads the preview
 * property, which is backed by Compose state. onBindViewHolder only assigns the section to that
 * property, so rebinding a recycled holder recomposes the row rather than rebuilding its view. The
 * drawn preview fills the row width, uses the theme's content padding, and forwards its actions to
 * onAction.
 */
package app.sections.adapter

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
import app.adapter.AdapterDelegate
import app.ui.search.drawContentSectionItemsPreview
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionItemsPreview
import theme.ThemeTokens
import theme.setThemedContent

class ContentSectionItemsPreviewDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = PreviewViewHolder(
        ComposeView(context),
    )

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean =
        items[position] is ContentSectionItemsPreview

    /**
     * Both casts assume this position passed isForViewType. The payloads are not consulted, so
     * every bind replaces the whole preview.
     */
    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as PreviewViewHolder).preview =
            items[position] as ContentSectionItemsPreview
    }

    private inner class PreviewViewHolder(composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        /**
         * The property delegates directly to mutableStateOf, so reads inside setThemedContent are
         * tracked and each new assignment recomposes the row.
         */
        var preview by mutableStateOf<ContentSectionItemsPreview?>(null)

        init {
            composeView.setThemedContent {
                // Before the first bind the preview is null, nothing is emitted, and the row has
                // no content.
                preview?.let { previewData ->
                    drawContentSectionItemsPreview(
                        preview = previewData,
                        onAction = onAction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(ThemeTokens.Spacing.contentPadding)
                    )
                }
            }
        }
    }
}
