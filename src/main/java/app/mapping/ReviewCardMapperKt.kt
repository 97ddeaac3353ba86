/*
 * Maps a section item to a review card. The rating, title, avatar, action and avatar background
 * are checked in that order, and the first missing one ends the mapping with null.
 */
package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.item.ReviewCard

public fun RestContentSectionItem.toReviewCard(): ReviewCard? {
    val rating = attributes
        ?.rating
        ?.toRating()
        ?: return null

    val name = attributes
        ?.title
        ?.toProgressiveText()
        ?: return null

    val avatar = attributes
        ?.iconWithDimensions
        ?.toIconWithDimensions()
        ?: return null

    val action = action?.toAction()
        ?: return null

    val avatarBackground = attributes
        ?.background
        ?.toThemedHexColor()
        ?: return null

    // Only the rating's score is kept. Body, padding, corner radius and border stay null when
    // absent.
    return ReviewCard(
        action = action,
        ratingScore = rating.score,
        title = name,
        avatar = avatar,
        backgroundColor = avatarBackground,
        body = attributes?.description?.toProgressiveText(),
        padding = attributes?.padding?.toPaddingConfig(),
        cornerRadius = attributes?.cornerRadius?.toCornerRadius(),
        border = attributes?.border?.toThemedBorder()
    )
}
