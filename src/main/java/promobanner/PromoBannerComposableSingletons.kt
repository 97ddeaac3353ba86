/*
 * Holds composable lambdas that are created once and reused. One is a close icon tinted with the
 * default theme's primary icon colour. The other two show a PromoBanner built from
 * defaultPromoBanner with no-op navigation: one as it is, and one with dismissible set to true.
 */
package promobanner

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.niobiumlabs.android.apps.vallarel.R
import theme.AppThemeTokens

internal object PromoBannerComposableSingletons {
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icn_close),
            contentDescription = null,
            tint = AppThemeTokens.currentDefault().colors.icon.primary
        )
    }

    val defaultBannerLambda: @Composable () -> Unit = {
        PromoBanner(data = defaultPromoBanner, navigateToRoute = { })
    }

    val bannerWithActionLambda: @Composable () -> Unit = {
        PromoBanner(
            data = defaultPromoBanner.copy(dismissible = true),
            navigateToRoute = {}
        )
    }
}
