package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The action buttons' colours, by emphasis: the add-to-cart stepper reads action.primary. */
class ActionColors {
    val primary = ActionShades(
        container = Color(0xFF0971C8),
        onContainer = Color(0xFFFFFFFF),
        icon = Color(0xFF0971C8),
    )
}

/** A filled action: its fill, the icon drawn on that fill, and a bare icon. */
class ActionShades(val container: Color, val onContainer: Color, val icon: Color)

/** Indicator colours per state. */
class StatusColors {
    val loading = StatusShades(indicator = Color(0xFF0971C8))
    /** Unread marks (the dot of a notification not seen yet). */
    val info = StatusShades(indicator = Color(0xFF0971C8))
}

class StatusShades(val indicator: Color)

/** Border widths: thin for outlined buttons. */
class StrokeWidths {
    val thin = 1.dp
}
