/*
 * Runs content with Material 3's minimum touch-target enforcement switched off, so components
 * inside it may measure smaller than the usual minimum interactive size.
 */
package composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoMinimumInteractiveComponentSize(
    content: @Composable () -> Unit,
) {
    // The flag turns enforcement off, and setting the size to Dp.Unspecified removes the minimum.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false,
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
        content = content,
    )
}
