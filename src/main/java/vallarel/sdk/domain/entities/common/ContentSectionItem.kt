package vallarel.sdk.domain.entities.common

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject

/**
 * Type for items that can appear in a content section; an item that opens something on tap
 * overrides its action, or its routeKey, which then serves as its action.
 */
interface ContentSectionItem : RootObject {
    val action: Action?
        get() = routeKey

    val routeKey: Action?
        get() = null
}
