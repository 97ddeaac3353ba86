/*
 * Draws a search-bar-shaped surface holding a search icon and a single line of text. Tapping its
 * row sends a fresh GoToSearch action through the handler taken from LocalActionHandler. The
 * enabled flag only switches the text color between active and inactive, and leaves clicking on
 * either way.
 */
package app.ui.topappbar

import activity.LocalActionHandler
import com.niobiumlabs.android.apps.vallarel.R.drawable as StringResources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import garnebex.UiGarneBex
import vallarel.sdk.router.GoToSearch
import theme.ThemeTokens
import vallarel.sdk.domain.entities.common.ProgressiveText

@Composable
fun UiSearchAction(text: ProgressiveText, modifier: Modifier, enabled: Boolean = false) {
    // Read here because composition locals cannot be read inside the onClick lambda.
    val actionHandler = LocalActionHandler.current
    Surface(
        modifier = modifier,
        shape = ThemeTokens.shapes.searchBar(),
        color = ThemeTokens.colors.surfaces().actions().background()
    ) {
        // The click sits on the Row, so the tappable area is the Row's bounds inside the Surface,
        // not the Surface itself.
        Row(
            modifier = Modifier.clickable(onClick = { actionHandler.invoke(GoToSearch()) }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null description marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(StringResources.tbi_search),
                contentDescription = null,
                modifier = Modifier.padding(
                    start = ThemeTokens.spacing.iconStart(),
                    top = ThemeTokens.spacing.iconVertical(),
                    bottom = ThemeTokens.spacing.iconVertical()
                ),
                tint = ThemeTokens.colors.icons().appBar().primary()
            )
            // Weight makes the text fill the width left after the icon, and long text is cut to
            // one ellipsized line.
            UiGarneBex(
                text = text,
                color = if (enabled) ThemeTokens.colors.texts().search().active()
                else ThemeTokens.colors.texts().search().inactive(),
                style = ThemeTokens.typography.body().medium().regular(),
                modifier = Modifier
                    .padding(start = ThemeTokens.spacing.textStart())
                    .weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
