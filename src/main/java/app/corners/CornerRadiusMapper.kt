/*
 * Turns a nullable CornerRadius into a RoundedCornerShape, using defaultCornerRadius when the
 * whole radius is null.
 */
package app.corners

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coreui.tools.toDp
import vallarel.sdk.domain.entities.common.CornerRadius

@Composable
internal fun CornerRadius?.toRoundedCornerShape(defaultCornerRadius: Dp = 0.dp): RoundedCornerShape {
    return if (this != null) {
        // Each corner falls back on its own: with only topStart set and a default of 4.dp, the
        // other three corners get 4.dp.
        RoundedCornerShape(
            topStart = this.topStart?.toDp() ?: defaultCornerRadius,
            topEnd = this.topEnd?.toDp() ?: defaultCornerRadius,
            bottomEnd = this.bottomEnd?.toDp() ?: defaultCornerRadius,
            bottomStart = this.bottomStart?.toDp() ?: defaultCornerRadius
        )
    } else {
        RoundedCornerShape(defaultCornerRadius)
    }
}
