/*
 * Holds composable lambdas: two grid-item section headings drawn with the theme's section heading
 * style and heading text color, and a private lambda showing the kit home screen whose navigation
 * does nothing.
 */
package designsystem.kit.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import daltetia.KitScreen
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import theme.ThemeTokens

val foundationItem: @Composable LazyGridItemScope.() -> Unit = @Composable {
    Text(
        "Foundation",
        style = ThemeTokens.typography.headings().section().style(),
        color = ThemeTokens.colors.text().heading().color(),
    )
}

val componentsItem: @Composable LazyGridItemScope.() -> Unit = @Composable {
    Text(
        "Components",
        style = ThemeTokens.typography.headings().section().style(),
        color = ThemeTokens.colors.text().heading().color(),
    )
}

private val actionBarLambda: @Composable () -> Unit = @Composable {
    // remember keeps this same no-op lambda across recompositions, so DSKitHomeScreen always gets
    // one navigate instance.
    val noOp: (KitScreen) -> Unit = remember { { _ -> } }
    DSKitHomeScreen(navigate = noOp)
}
