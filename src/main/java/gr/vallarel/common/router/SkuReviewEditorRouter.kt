package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.sku.review.AbstractSkuReviewEditorActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToSkuReviewEditor
import vallarel.sdk.router.RouteKey

/**
 * Opens the review editor of a SKU with the extras the editor reads on a fresh start: the SKU, the review to edit
 * (none: a new review, with its preselected rating if any) and the campaign the user came from.
 */
class SkuReviewEditorRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToSkuReviewEditor>
        get() = GoToSkuReviewEditor::class

    override fun buildIntent(key: RouteKey): Intent {
        val editor = key as GoToSkuReviewEditor
        val intent = Intent(context, AbstractSkuReviewEditorActivity::class.java)
            .putExtra("abstract_sku", editor.sku)
            .putExtra("campaign_source", editor.campaignSource)
        when (val openType = editor.openType) {
            is GoToSkuReviewEditor.OpenType.EditReview -> intent.putExtra("abstract_sku_review_id", openType.reviewId)
            is GoToSkuReviewEditor.OpenType.NewReview ->
                openType.selectedRating?.let { intent.putExtra("abstract_sku_review_selected_rating", it) }
        }
        return intent
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToSkuReviewEditor
}
