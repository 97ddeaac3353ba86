/*
 * Holds a stock string and draws content for an animated switch. When invoked, it shows a loading
 * indicator if the item is in the cart and the stock text otherwise.
 */
package addtocart

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.size
import screens2.LoadingScreen
import theme.ThemeTokens

/**
 * stock is shown exactly as passed in, with no formatting applied here.
 */
class StepperContent(private val stock: String) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        isAddedInCart: Boolean,
    ) {
        // While isAddedInCart is true, the indicator replaces the text. It is sized to ICON_SIZE
        // and padded inward, so it takes the same square footprint as the idle cart icon.
        if (isAddedInCart) {
            LoadingScreen(
                color = ThemeTokens.colors.status.loading.indicator,
                modifier = Modifier
                    .size(CompactAddToCartSizes.ICON_SIZE)
                    .padding(ThemeTokens.spacing.loaderPadding),
            )
        } else {
            Text(
                text = stock,
                color = ThemeTokens.colors.text.neutral.primary,
                textAlign = TextAlign.Center,
                style = ThemeTokens.typography.label.medium.regular,
            )
        }
    }
}
