/*
 * Keeps composable lambdas as vals of an object, so the same lambda instance is passed on every
 * recomposition and no new one is created each time. closeIconLambda draws the 12dp close icon in
 * the primary text color and serves as the content of OfficialReseller's close button.
 */
package gr.vallarel.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.niobiumlabs.android.apps.vallarel.R
import app.product.reseller.LoadingOfficialReseller
import theme.VallarelThemeTokens

internal object OfficialResellerSingletons {
    val closeIconLambda: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.icn_close),
            contentDescription = "",
            modifier = Modifier.size(ProductDimens.spacing12),
            tint = VallarelThemeTokens.colors.content.text.primary,
        )
    }

    private val officialResellerPreviewLambda: @Composable () -> Unit = @Composable {
        OfficialReseller(
            uiItem = LoadingOfficialReseller,
            onAction = {},
            modifier = Modifier
                .background(VallarelThemeTokens.backgroundColors.surface.default),
        )
    }
}
