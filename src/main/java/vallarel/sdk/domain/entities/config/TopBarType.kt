/*
 * Sealed root type for top bar variants such as SearchTopBar and TitleTopBar.
 */
package vallarel.sdk.domain.entities.config

import vallarel.sdk.domain.entities.RootObject

sealed interface TopBarType : RootObject
