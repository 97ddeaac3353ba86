/*
 * Tab-switch command; constructing it with a negative index throws IllegalArgumentException.
 */
package vallarel.sdk.action

import kotlinx.parcelize.Parcelize

@Parcelize
public data class ChangeTab(val tab: Int) : Command() {
    init {
        require(tab >= 0) { "Tab index must be non-negative" }
    }
}
