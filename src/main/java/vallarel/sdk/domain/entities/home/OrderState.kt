package vallarel.sdk.domain.entities.home

import vallarel.sdk.domain.entities.RootObject

/**
 * Basic attribute for home's order button appearance
 */
sealed class OrderState : RootObject
