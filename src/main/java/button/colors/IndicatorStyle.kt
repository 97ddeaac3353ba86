package button.colors

import app.graphics.Color2

/**
 * Background and content colour for one indicator; equality compares both.
 */
data class IndicatorStyle(val backgroundColor: Color2, val contentColor: Color2)
