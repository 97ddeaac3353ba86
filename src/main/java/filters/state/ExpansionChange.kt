/*
 * Filter item reporting the new sheet state for one group, identified by both index and id.
 */
package filters.state

import app.filters2.SheetState

data class ExpansionChange(
    val filterGroupIndex: Int,
    val filterGroupId: Long,
    val newState: SheetState,
) : FilterItem
