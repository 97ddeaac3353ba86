package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Neutral colors of a control in its enabled, selected and disabled states.
 */
data class NeutralColorState(
    val enabled: Color,
    val selected: Color,
    val disabled: Color,
)
