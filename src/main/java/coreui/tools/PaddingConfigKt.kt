/*
 * Converts an optional PaddingConfig into Compose PaddingValues.
 */
package coreui.tools

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import vallarel.sdk.domain.entities.common.PaddingConfig

@Composable
public fun PaddingConfig?.toUiPaddingValues(): PaddingValues {
    // A null config gives zero padding, and below each null side falls back to 0.dp on its own.
    if (this == null) return PaddingValues.Zero
    return PaddingValues(
        start = (start?.toDp() ?: 0.dp),
        end = (end?.toDp() ?: 0.dp),
        top = (top?.toDp() ?: 0.dp),
        bottom = (bottom?.toDp() ?: 0.dp),
    )
}
