package coreui.tools

import androidx.annotation.AttrRes

/**
 * A section's default background colour, named by the theme attribute [attrRes] that holds it;
 * [resolveColor] reads it from the current theme.
 */
class BgdColorAttrProvider(@AttrRes val attrRes: Int)
