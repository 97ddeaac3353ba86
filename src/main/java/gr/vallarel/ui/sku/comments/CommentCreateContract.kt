/*
 * Launches CommentCreateActivity with the comment action, header message, tooltip and SKU id
 * packed as intent extras, then turns the activity's reply back into a CommentCreateResult. The
 * two halves are joined only by the string keys in the companion object: the activity must read
 * the ARG_ keys and write its reply under the KEY_ keys.
 */
package gr.vallarel.ui.sku.comments

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import vallarel.sdk.domain.entities.sku.comments.SkuComment

class CommentCreateContract : ActivityResultContract<CommentCreateInput, CommentCreateResult?>() {

    override fun createIntent(context: Context, input: CommentCreateInput) =
        Intent(context, CommentCreateActivity::class.java).apply {
            putExtra(ARG_COMMENT_TYPE, input.action)
            putExtra(ARG_HEADER_MESSAGE, input.headerMessage)
            putExtra(ARG_TOOLTIP, input.tooltip)
            putExtra(ARG_SKU_ID, input.skuId)
        }

    /**
     * Yields null when the result is not OK, when the intent is missing, or when either extra is
     * absent. Each return null inside the argument list exits parseResult itself, not just the
     * constructor call.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): CommentCreateResult? = if (resultCode != Activity.RESULT_OK || intent == null)
        null
    else {
        CommentCreateResult(
            IntentCompat.getParcelableExtra(intent, KEY_COMMENT, SkuComment::class.java) ?: return null,
            IntentCompat.getParcelableExtra(intent, KEY_ACTION_TYPE, CommentActionType::class.java) ?: return null
        )
    }

    companion object {
        private const val ARG_COMMENT_TYPE = "arg_comment_type"
        private const val ARG_HEADER_MESSAGE = "arg_header_message"
        private const val ARG_TOOLTIP = "arg_tooltip"
        private const val ARG_SKU_ID = "arg_sku_id"
        private const val KEY_COMMENT = "key_comment"
        private const val KEY_ACTION_TYPE = "key_action_type"
    }
}
