/*
 * Pairs a BottomTab with an Int index; both are read-only.
 */
package app.nav

import vallarel.sdk.domain.entities.bottomnav.BottomTab

class BottomTabReplacement(
    val index: Int,
    val tab: BottomTab
)
