/*
 * Composable helpers that read dimension and string resources through the Glance LocalContext.
 */
package recentorders.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.glance.LocalContext
import androidx.compose.ui.unit.Dp

@Composable
@ReadOnlyComposable
internal fun dimensionResource(id: Int): Dp {
    val res = LocalContext.current.resources
    // getDimension returns pixels, so dividing by density gives dp: 48 px at density 3.0 becomes
    // 16 dp.
    return Dp(res.getDimension(id) / res.displayMetrics.density)
}

@Composable
@ReadOnlyComposable
internal fun stringResource(id: Int, vararg args: Any): String {
    val context = LocalContext.current

    return context.getString(id, *args)
}
