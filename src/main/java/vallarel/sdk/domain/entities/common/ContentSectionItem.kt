package vallarel.sdk.domain.entities.common

import vallarel.sdk.domain.entities.RootObject

/**
 * Marker type for items that can appear in a content section; it adds nothing to RootObject.
 */
interface ContentSectionItem : RootObject
