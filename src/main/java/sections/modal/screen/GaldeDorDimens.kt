package sections.modal.screen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object GaldeDorDimens {

    /**
     * Shared modal size constant: the sheet's minimum height.
     */
    val dimension: Dp = 400.dp
}
