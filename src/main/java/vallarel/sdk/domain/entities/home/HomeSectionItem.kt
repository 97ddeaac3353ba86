package vallarel.sdk.domain.entities.home

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.router.RouteKey

/**
 * General Section item object to represent items inside a [HomeSection].
 */
abstract class HomeSectionItem : BaseObject {

    /**
     * Every item in a section must expose a route key.
     */
    abstract val routeKey: RouteKey
}
