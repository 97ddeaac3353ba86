package designsystem.kit.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import daltetia.KitScreen
import d1.l
import j0.z_2
import theme.ThemeTokens

/**
 * Section header, styled with the same heading tokens as componentsItem so both headers match.
 */
val foundationItem: @Composable z_2.() -> Unit = @Composable {
    l(
        "Foundation",
        style = ThemeTokens.typography.headings().section().style(),
        color = ThemeTokens.colors.text().heading().color(),
    )
}

val componentsItem: @Composable z_2.() -> Unit = @Composable {
    l(
        "Components",
        style = ThemeTokens.typography.headings().section().style(),
        color = ThemeTokens.colors.text().heading().color(),
    )
}

private val actionBarLambda: @Composable () -> Unit = @Composable {
    // The no-op callback is remembered so the same lambda instance is passed on every
    // recomposition, which keeps onAction stable for DSKitHomeScreen.
    val noOp: (KitScreen) -> Unit = remember { { _ -> } }
    DSKitHomeScreen(onAction = noOp)
}
