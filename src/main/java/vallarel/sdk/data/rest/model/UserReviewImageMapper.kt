/*
 * Maps review images, dropping null entries and failed mappings; a null list gives an empty one.
 */
package vallarel.sdk.data.rest.model

fun List<UserReviewImage?>?.toUserReviewImages(): List<vallarel.sdk.domain.entities.review.UserReviewImage> =
    this?.mapNotNull { it?.toDomain() }.orEmpty()
