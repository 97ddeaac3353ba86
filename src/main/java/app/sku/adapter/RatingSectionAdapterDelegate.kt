/*
 * Shows ContentSectionReviewPreview sections as Compose UI inside a RecyclerView. Each holder
 * wraps a ComposeView whose themed content is set once, when the holder is created. That content
 * reads a Compose state field, so binding only swaps the field and recomposition draws the new
 * preview. Actions raised by the preview go to the onAction passed to this delegate.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.ReviewPreview
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionReviewPreview
import theme.AppTheme
import theme.setThemedContent

class RatingSectionAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    override fun isForViewType(items: MutableList<ContentSection>, position: Int): Boolean {
        // Indexes without a bounds check, so position must lie within items.
        return items[position] is ContentSectionReviewPreview
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The ComposeView uses the parent's context. Its content is attached in the holder's init,
        // not here.
        return ReviewPreviewViewHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(
        items: MutableList<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>,
    ) {
        (holder as ReviewPreviewViewHolder).bind(items[position] as ContentSectionReviewPreview)
    }

    private inner class ReviewPreviewViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        /**
         * Because this is Compose state, the assignment in bind triggers recomposition of the
         * content set in init. It starts as null.
         */
        private var preview by mutableStateOf<ContentSectionReviewPreview?>(null)

        init {
            composeView.setThemedContent {
                val model = preview
                // Before the first bind the model is null, so nothing is drawn.
                if (model != null) {
                    ReviewPreview(
                        model = model,
                        onAction = this@RatingSectionAdapterDelegate.onAction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.background.neutral.primary),
                    )
                }
            }
        }

        fun bind(model: ContentSectionReviewPreview) {
            // Replacing the state is the whole bind step; setThemedContent is not called again, so
            // a recycled holder keeps its composition.
            preview = model
        }
    }
}
