/*
 * Sealed base for show-more entries pairing display text with an action.
 */
package vallarel.sdk.domain.entities.sku

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject

sealed class ShowMoreAction : RootObject {
    abstract val text: String
    abstract val action: Action
}
