/*
 * Holds one comment as it comes from JSON, with every field nullable, and converts it to the
 * domain SkuComment. The annotations name the JSON keys. replies and latestReply have this same
 * type, so a tree of replies is held and converted recursively.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SkuComment : BaseObject() {
	@JsonField(name = arrayOf("formatted_body"))
	var formattedBody: String? = null

	@JsonField(name = arrayOf("body"))
	var body: String? = null

	@JsonField(name = arrayOf("detail_url"))
	var detailUrl: String? = null

	@JsonField(name = arrayOf("created_at"))
	var createdAt: String? = null

	@JsonField
	var author: User? = null

	@JsonField(name = arrayOf("parent_id"))
	var parentId: Long? = null

	@JsonField
	var purchased: Boolean? = null

	@JsonField(name = arrayOf("latest_reply"))
	var latestReply: SkuComment? = null

	@JsonField
	var replies: List<SkuComment>? = null

	@JsonField(name = arrayOf("replies_count"))
	var repliesCount: Int? = null

	@JsonField
	var editable: Boolean? = null

	/**
	 * Nulls become empty strings, false, 0 or an empty list, while author, parentId and
	 * latestReply stay nullable. Null reply entries are dropped before conversion.
	 */
	fun toDomain(): vallarel.sdk.domain.entities.sku.comments.SkuComment {
		return vallarel.sdk.domain.entities.sku.comments.SkuComment(objectId,
				formattedBody ?: "",
				body ?: "",
				detailUrl ?: "",
				createdAt ?: "",
				author?.toUser(),
				parentId,
				purchased ?: false,
				latestReply?.toDomain(),
				replies?.filterNotNull()?.map { it.toDomain() } ?: emptyList(),
				repliesCount ?: 0,
				editable ?: false)
	}
}
