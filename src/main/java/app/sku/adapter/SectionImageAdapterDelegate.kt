/*
 * Shows ContentSectionImage sections of a ContentSection list as Compose content inside
 * RecyclerView rows. A holder wraps a fresh ComposeView whose themed content is set once in init.
 * Binding stores the section in snapshot state, which redraws that content for the new section.
 * Actions raised by the image are passed straight to onAction.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import coreui.tools.toUiPaddingValues
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionImage
import theme.ThemeTokens
import theme.setThemedContent

class SectionImageAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    /**
     * Chooses this delegate when the section at position is a ContentSectionImage.
     */
    override fun isForViewType(
        items: MutableList<ContentSection>,
        position: Int
    ) = items[position] is ContentSectionImage

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return ViewHolder(composeView)
    }

    override fun onBindViewHolder(items: MutableList<ContentSection>, position: Int, holder: RecyclerView.ViewHolder, payload: List<Any>) {
        (holder as ViewHolder).bind(items[position] as ContentSectionImage)
    }

    private inner class ViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        /**
         * Null until bind. Because it is Compose state, each assignment recomposes
         * renderSectionImage with the new section.
         */
        private var image by mutableStateOf<ContentSectionImage?>(null)

        init {
            composeView.setThemedContent {
                renderSectionImage()
            }
        }

        @Composable
        private fun renderSectionImage() {
            val img = image ?: return
            // Padding carried by the section wins. Without it, the default is large start and end
            // padding and xSmall bottom padding, with no top padding.
            val padding = img.padding?.toUiPaddingValues() ?: PaddingValues(
                start = ThemeTokens.spacing.large,
                end = ThemeTokens.spacing.large,
                bottom = ThemeTokens.spacing.xSmall,
            )
            // Background is applied before padding, so the padded area is also filled with the
            // neutral primary colour.
            val modifier = Modifier
                .fillMaxWidth()
                .background(ThemeTokens.colors.background.neutral.primary)
                .padding(padding)
            // Fully qualified to reach the composable that shares its simple name with the
            // imported ContentSectionImage entity.
            contentsection.ui.ContentSectionImage(
                section = img,
                onAction = onAction,
                modifier = modifier,
            )
        }

        fun bind(image: ContentSectionImage) {
            this.image = image
        }
    }
}
