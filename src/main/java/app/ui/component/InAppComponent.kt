/*
 * Base UI component holding optional content text, a style and optional accessibility data, which
 * stays null unless a caller passes it.
 */
package app.ui.component

import campaign.model.AccessibilityData
import style.ComponentStyle

open class InAppComponent(val content: String?, val style: ComponentStyle, val accessibilityData: AccessibilityData? = null) {
    override fun toString(): String {
        return "InAppComponent(content=$content, style=$style, accessibilityData=$accessibilityData)"
    }
}
