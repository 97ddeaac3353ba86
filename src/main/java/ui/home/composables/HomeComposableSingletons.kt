/*
 * Keeps composable lambdas as properties of one object, so each lambda is built once and the same
 * instance is reused wherever it is referenced. dividerLambda takes no inputs and reads its
 * height, color and shape from ThemeTokens each time it composes. uspsLambda builds a fixed
 * section of three USP items and passes it to USPsInteractiveSection.
 */
package ui.home.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.item.UspUiItem
import app.ui.item.UspsInteractiveSectionUiItem
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import theme.ThemeTokens

/**
 * Composable lambdas of the USPs section: a divider and a sample section.
 */
internal object HomeComposableSingletons {

    /**
     * Full width and as tall as the theme's thin stroke. The primary divider color is drawn in the
     * small theme shape, so the corners of the strip follow that shape.
     */
    val dividerLambda = @Composable {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(ThemeTokens.dimens.stroke.thin)
                .background(ThemeTokens.colors.border.divider.primary, ThemeTokens.dimens.shapeSmall)
        )
    }

    /**
     * Each USP has a null action, and onItemClick throws away its argument, so tapping an item
     * here does nothing. Both UrlImage arguments of every ThemedUrlImage get the same URL.
     */
    private val uspsLambda = @Composable {
        USPsInteractiveSection(
            uspsSection = UspsInteractiveSectionUiItem(
                usps = listOf(
                    UspUiItem(
                        title = "Free Shipping",
                        icon = ThemedUrlImage(UrlImage("https://example.com"), UrlImage("https://example.com")),
                        action = null,
                    ),
                    UspUiItem(
                        title = "Easy Returns",
                        icon = ThemedUrlImage(UrlImage("https://example.com"), UrlImage("https://example.com")),
                        action = null,
                    ),
                    UspUiItem(
                        title = "Secure Payments",
                        icon = ThemedUrlImage(UrlImage("https://example.com"), UrlImage("https://example.com")),
                        action = null,
                    )
                )
            ),
            onItemClick = { _ -> }
        )
    }
}
