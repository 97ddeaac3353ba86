/*
 * Sealed base for the indicator states a header button can show, such as progress.
 */
package vallarel.sdk.domain.entities.home

import vallarel.sdk.domain.entities.RootObject

sealed class HeaderButtonIndicatorState : RootObject {

}
