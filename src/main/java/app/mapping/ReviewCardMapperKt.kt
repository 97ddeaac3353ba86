package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.item.ReviewCard

/**
 * Rating, title, avatar, action and background colour are all required; any missing one yields
 * null.
 */
public fun RestContentSectionItem.toReviewCard(): ReviewCard? {
    val rating = attributes
        ?.rating()
        ?.toRating()
        ?: return null

    val name = attributes
        ?.reviewTitle()
        ?.toProgressiveText()
        ?: return null

    val avatar = attributes
        ?.avatar()
        ?.toIconWithDimensions()
        ?: return null

    // The action is checked after the attribute fields, so a missing action is only seen once they
    // are present.
    val action = action?.toAction()
        ?: return null

    val avatarBackground = attributes
        ?.backgroundColor()
        ?.toThemedHexColor()
        ?: return null

    // Only the score is kept from the rating; body, padding, corners and border stay optional.
    return ReviewCard(
        action = action,
        rating = rating.score,
        name = name,
        avatar = avatar,
        avatarBackgroundColor = avatarBackground,
        description = attributes?.body?.toProgressiveText(),
        padding = attributes?.padding?.toPaddingConfig(),
        cornerRadius = attributes?.cornerRadius?.toCornerRadius(),
        border = attributes?.border?.toThemedBorder()
    )
}
