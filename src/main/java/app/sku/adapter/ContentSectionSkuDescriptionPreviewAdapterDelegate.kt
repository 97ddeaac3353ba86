/*
 * Displays a section of type ContentSectionSkuDescriptionPreview as one Compose-backed cell in a
 * RecyclerView that uses adapter delegates. The view holder sets its Compose content once, when it
 * is created, and that content reads a MutableState. Binding only writes the new section into that
 * state, so the same composition recomposes with each bound section instead of being rebuilt.
 * Until the first bind the state is null and the cell draws nothing. Actions raised by the preview
 * UI go straight to the onAction callback given to the delegate.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.UiContentSectionSkuDescriptionPreview
import theme.VallarelThemeTokens
import theme.setThemedContent
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSkuDescriptionPreview

class ContentSectionSkuDescriptionPreviewAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (action: Action) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, null, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // A bare ComposeView is enough here because nothing is inflated from XML, and its content
        // is attached in the holder's init block.
        val composeView = ComposeView(parent.context)
        return SkuDescriptionPreviewViewHolder(composeView)
    }

    /**
     * There is no bounds check, so a position outside items throws instead of returning false.
     */
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean = items[position] is ContentSectionSkuDescriptionPreview

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        list: MutableList<Any>,
    ) {
        // Both casts depend on isForViewType having matched this position, and the payload list is
        // ignored, so every bind replaces the whole section.
        items[position].let { preview ->
            (holder as SkuDescriptionPreviewViewHolder).bind(preview as ContentSectionSkuDescriptionPreview)
        }
    }

    private inner class SkuDescriptionPreviewViewHolder(
        composeView: ComposeView,
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * The value starts as null, so the content composed in init stays empty until bind stores
         * a section.
         */
        private val previewState: MutableState<ContentSectionSkuDescriptionPreview?> = mutableStateOf(null)
        /**
         * Reading this delegated property inside a composable subscribes that composition to
         * previewState, which is why writing it later triggers a redraw.
         */
        private var preview: ContentSectionSkuDescriptionPreview? by previewState

        init {
            // This runs once per holder rather than once per bind, so recycled holders keep their
            // composition and only their state changes.
            composeView.setThemedContent {
                renderPreview()
            }
        }

        @Composable
        private fun renderPreview() {
            // This returns early, drawing nothing, while the holder has not been bound yet.
            val preview = preview ?: return
            UiContentSectionSkuDescriptionPreview(
                preview = preview,
                onAction = onAction,
                modifier = Modifier
                    .background(color = VallarelThemeTokens.colors.surface.container.base)
                    .padding(
                        vertical = VallarelThemeTokens.spacing.vertical,
                        horizontal = VallarelThemeTokens.spacing.horizontal,
                    )
            )
        }

        fun bind(section: ContentSectionSkuDescriptionPreview) {
            // Assigning here writes previewState, which is the only thing that causes the
            // composition to show the new section.
            preview = section
        }
    }
}
