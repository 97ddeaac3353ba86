/*
 * Groups an action, a header message, an optional tooltip and a sku id into one Parcelable value,
 * with parceling generated by Parcelize.
 */
package gr.vallarel.ui.sku.comments

import android.os.Parcelable
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.TooltipData

@Parcelize
data class CommentCreateInput(
    val action: CommentActionType,
    val headerMessage: String,
    val tooltip: TooltipData?,
    val skuId: Long
) : Parcelable
