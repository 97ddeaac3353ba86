package vallarel.sdk.domain.entities.review

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.TextContent
import vallarel.sdk.domain.entities.user.User

/**
 * A review for a product
 *
 * [id] unique identifier
 * [review] the content of the review
 * [rating] the rating of the review
 * [createdAt] the date this review was created
 * [user] the creator of this review
 */
abstract class Review(
    override var id: Long,
    val review: TextContent?,
    val rating: Int,
    val createdAt: String,
    val user: User
) : BaseObject
