/*
 * Picks the comments link for the SKU page. When the count is positive, it links to the comments
 * screen and shows that count. Otherwise, when the comments title has text, it links to adding a
 * question. If neither holds, it returns null.
 */
package skulist

import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import gr.vallarel.ui.sku.vertical.AddCommentScreen
import gr.vallarel.ui.sku.vertical.CommentsScreen
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionLinkWithCountItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionLinkWithoutCountItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuPreviews
import app.domain.util.NonBlankChecks.hasText

class CommentsSectionMapper(
    private val sku: Sku,
    private val skuPreviews: SkuPreviews,
) {
    fun toListItem(): SkuListItem? {
        val comments = skuPreviews.comments
        return when {
            // A count of zero or below falls through, so a preview with no comments but a title
            // still shows the add-question link.
            comments != null && comments.commentsCount > 0 ->
                SectionLinkWithCountItem(
                    title = comments.title,
                    screen = CommentsScreen,
                    count = comments.commentsCount,
                )

            // The add-question link opens AddCommentScreen for AddQuestion, passing an empty
            // string and null.
            hasText(comments?.title) ->
                SectionLinkWithoutCountItem(
                    title = comments!!.title,
                    screen = AddCommentScreen(CommentActionType.AddQuestion, "", null),
                )

            else -> null
        }
    }
}
