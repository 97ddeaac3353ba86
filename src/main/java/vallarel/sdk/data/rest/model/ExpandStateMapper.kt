/*
 * Looks up lowercase wire names for the two expandable sheet states; any other state, including
 * the locked ones, gives null.
 */
package vallarel.sdk.data.rest.model

import app.filters2.SheetState

internal object ExpandStateMapper {
    private val NAMES = mapOf(
        SheetState.EXPANDED to "expanded",
        SheetState.COLLAPSED to "collapsed",
    )

    fun nameOf(key: SheetState): String? = NAMES[key]
}
