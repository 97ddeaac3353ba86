/*
 * Converts a REST category into the domain category, copying most fields one to one and
 * translating the orientation string, the text colors and the subtitle.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import app.sections3.ImageOrientation
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.category.Category as DomainCategory

/**
 * Only the exact string "landscape" gives LANDSCAPE, and the match is case-sensitive, so
 * "Landscape" or any other value falls back to PORTRAIT.
 */
fun Category.toDomain() = DomainCategory(
    id = id,
    name = name,
    childrenCount = childrenCount,
    imageUrl = imageUrl,
    imageOrientation = when (imageOrientation) {
        "landscape" -> ImageOrientation.LANDSCAPE
        else -> ImageOrientation.PORTRAIT
    },
    showSpecifications = showSpecifications,
    showSpecSummary = showSpecSummary,
    reviewable = reviewable,
    comparable = comparable,
    matchCount = matchCount,
    path = path,
    level = level,
    parentId = parentId,
    familyId = familyId,
    showShopsFilter = showShopsFilter,
    hasAdultContent = isAdult,
    onClickBehavior = onclickBehaviour,
    skusCount = activeSkusCount,
    textColors = BlockColors.create(textColor, backgroundColor),
    subtitle = pageSubtitle.orNullIfBlank(),
)
