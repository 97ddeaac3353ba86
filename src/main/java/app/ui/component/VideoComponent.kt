/*
 * Video component that adds accessibility data keyed by ComponentKey; it passes none to the
 * parent, so the inherited accessibilityData is always null.
 */
package app.ui.component

import campaign.model.AccessibilityData
import style.ComponentStyle
import enums.ComponentKey

class VideoComponent(
    content: String?,
    style: ComponentStyle,
    val staticAccessibilityData: Map<ComponentKey, AccessibilityData>
) : InAppComponent(content, style) {
    override fun toString(): String {
        return "VideoComponent(staticAccessibilityData=${staticAccessibilityData}), ${super.toString()}"
    }
}
