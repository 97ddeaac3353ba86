/*
 * Maps a domain SuggestionBanner to a UI model and draws it as a full-width card: the icon at the
 * start, then the title over the subtitle filling the remaining width. The card sits on the
 * banner's themed background, clipped to the card shape. It is clickable only when the model
 * carries an action, and a tap hands that action to onAction.
 */
package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImage
import coreui.tools.toColor
import garnebex.UiGarneBex
import theme.ThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.sku.SuggestionBanner

/**
 * A suggestion banner as shown: the theme's background colour and icon, a title over a subtitle, and the action a tap
 * runs (none when the banner has no action).
 */
class SuggestionBannerUiModel(
    val backgroundColor: ThemedHexColor,
    val icon: ThemedUrlImage,
    val title: GarneBex,
    val subTitle: GarneBex,
    val action: Action?,
) {
    companion object {
        /**
         * Copies the five fields as they are; a banner without an action gives a model whose
         * action is null.
         */
        fun from(banner: SuggestionBanner) =
            SuggestionBannerUiModel(banner.backgroundColor, banner.icon, banner.title, banner.subTitle, banner.action)
    }
}

@Composable
fun SuggestionBannerCard(state: SuggestionBannerUiModel, onAction: (Action) -> Unit, modifier: Modifier = Modifier) {
    // Read once into a local, so the null check and the click lambda use the same non-null value.
    val action = state.action
    // Modifier order matters here. The background comes before the padding, so the colour covers
    // the padded area. The clickable is placed before the padding, so taps on the padding also
    // count.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(state.backgroundColor.toColor(), ThemeTokens.shapes.card)
            .then(if (action != null) Modifier.clickable { onAction(action) } else Modifier)
            .padding(ThemeTokens.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon URL is chosen for the current system theme.
        AsyncImage(
            model = state.icon.forTheme(isSystemInDarkTheme()).url,
            contentDescription = null,
            modifier = Modifier.size(ThemeTokens.dimens.iconSize),
        )
        Spacer(Modifier.width(ThemeTokens.spacing.medium))
        // weight(1f) gives the text column all the width left after the icon and the spacer.
        Column(Modifier.weight(1f)) {
            UiGarneBex(state.title, ThemeTokens.typography.body.medium.bold)
            UiGarneBex(state.subTitle, ThemeTokens.typography.caption.medium.regular)
        }
    }
}
