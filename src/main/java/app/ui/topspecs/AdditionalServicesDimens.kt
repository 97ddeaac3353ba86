package app.ui.topspecs

import androidx.compose.ui.unit.dp

/** Icon sizes of the additional services section: the header's icon, a service row's icon and its chevron. */
internal object AdditionalServicesDimens {
    val headerIconSize = 40.dp
    val bodyIconSize = 24.dp
    val chevronSize = 16.dp
}
