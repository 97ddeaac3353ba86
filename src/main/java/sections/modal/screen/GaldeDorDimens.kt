package sections.modal.screen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private object GaldeDorDimens {

    /**
     * Shared modal size constant; private, so only this file can read it.
     */
    val dimension: Dp = 400.dp
}
