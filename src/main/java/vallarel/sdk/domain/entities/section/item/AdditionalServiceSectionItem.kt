package vallarel.sdk.domain.entities.section.item

import vallarel.sdk.domain.entities.common.ContentSectionItem

/**
 * Represents an additional service section item
 */
sealed class AdditionalServiceSectionItem private constructor() : ContentSectionItem
