package composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.Dp
import d1.l4_2
import i1.v3_2

@Composable
fun NoMinimumInteractiveComponentSize(
    content: @Composable () -> Unit,
) {
    // Provides false and Dp.Unspecified to these locals so content can lay out below the minimum
    // interactive size.
    CompositionLocalProvider(
        l4_2.d() provides false,
        v3_2.f() provides Dp.Unspecified,
        content = content,
    )
}
