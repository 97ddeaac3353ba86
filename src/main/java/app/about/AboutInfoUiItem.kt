/*
 * Holds an about block's display data. enabled defaults to whether an action exists, and
 * background resolves the optional themed hex colour.
 */
package app.about

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import coreui.tools.parseHexColor
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class AboutInfoUiItem(
    val image: ThemedUrlImage,
    val title: ProgressiveText,
    val description: ProgressiveText,
    val backgroundColor: ThemedHexColor?,
    val action: Action? = null,
    val enabled: Boolean = action != null
) {

    /**
     * This can only be read inside composition because it checks system dark mode. A missing
     * colour or selected value gives Color.Unspecified.
     */
    val background: Color
        @Composable
        get() = backgroundColor?.let { bgColor ->
            bgColor.select(isDark = isSystemInDarkTheme())
        }?.value?.parseHexColor() ?: Color.Unspecified
}
