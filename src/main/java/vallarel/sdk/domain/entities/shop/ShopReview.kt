package vallarel.sdk.domain.entities.shop

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.TextContent
import vallarel.sdk.domain.entities.user.User

/**
 * A user's review of a shop, with the shop's reply and its [badges].
 *
 * @property review the review's text; null when the review has none.
 */
@Parcelize
data class ShopReview(
    val id: Long,
    val review: TextContent?,
    val rating: Int,
    val createdAt: String?,
    val user: User,
    val shopReply: String?,
    val badges: List<ShopReviewBadge>,
) : RootObject {

    fun hasCharacteristic(badge: ShopReviewBadge): Boolean = badge in badges

    enum class ShopReviewBadge { IS_NEGATIVE }
}
