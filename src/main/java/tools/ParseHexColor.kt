package tools

import androidx.compose.ui.graphics.Color
import coreui.tools.parseHexColor as parseHex

/** The hex colour (#RRGGBB or #AARRGGBB) as a Compose [Color]; the same parsing as coreui.tools. */
fun parseHexColor(hex: String): Color = hex.parseHex()
