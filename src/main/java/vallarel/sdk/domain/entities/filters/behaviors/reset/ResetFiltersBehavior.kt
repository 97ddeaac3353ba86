/*
 * Contract for a strategy that resets the selection state of a FilterGroup.
 */
package vallarel.sdk.domain.entities.filters.behaviors.reset

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.filters.group.FilterGroup

interface ResetFiltersBehavior : RootObject {

    fun apply(filterGroup: FilterGroup)
}
