/*
 * Holds a bottom tab and the slot it should take. It builds a BottomTabReplacement only when index
 * is zero or more and toBottomTab(null) gives a tab; otherwise replacement is null, so an index of
 * -1 yields null.
 */
package vallarel.sdk.data.rest.model

import app.nav.BottomTabReplacement
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * A Rest model for [BottomTabReplacement].
 */
@JsonObject
class RestReplacementBottomTab {
    @JsonField(name = ["index"])
    var index: Int? = null

    @JsonField(name = ["tab"])
    var tab: RestBottomTab? = null

    val replacement: BottomTabReplacement?
        get() {
            val index = index?.takeIf { it >= 0 } ?: return null
            val tab = tab ?: return null
            val result = tab.toBottomTab(null) ?: return null

            return BottomTabReplacement(
                index = index,
                tab = result
            )
        }
}
