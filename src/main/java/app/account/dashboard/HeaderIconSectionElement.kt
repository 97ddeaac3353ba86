/*
 * Draws the signed-in account header as one horizontal row: a shadowed circular avatar, a weighted
 * column with a single-line title and a bordered, clickable subtitle chip, then a header button
 * pinned to the row's top. All content comes from the AccountHeaderLoggedIn state passed in. The
 * only interaction handled here is a tap on the subtitle, which hands state.routeAction to
 * onNavigateListener. Sizes come from ThemeTokens spacing and shapes, with HeaderElementDimens for
 * the avatar and button.
 */
package app.account.dashboard

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.home.ui.AccountHeaderLoggedIn
import composables.CircleImage as circleImage
import theme.ThemeTokens
import vallarel.sdk.action.Action
import ui.HeaderButtonComponent

@Composable
internal fun HeaderIconSectionElement(
    state: AccountHeaderLoggedIn,
    onNavigateListener: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min makes the row only as tall as its children's minimum intrinsic height, so
    // vertical centering and the button's Top alignment are measured against that height.
    Row(
        modifier = modifier.height(IntrinsicSize.Min).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // CircleImage is imported under the alias circleImage and takes the modifier first and the
        // image URL second, both positionally.
        circleImage(
            Modifier
                .padding(start = ThemeTokens.spacing.s0)
                .size(HeaderElementDimens.imageSize)
                .shadow(
                    elevation = ThemeTokens.spacing.s0,
                    shape = ThemeTokens.shape.circle,
                ),
            state.imageUrl,
        )
        // Weight 1f gives this column whatever width is left after the avatar, spacers and button
        // are measured, so long text ellipsizes instead of pushing the button off the row.
        Column(
            modifier =
                Modifier
                    .weight(weight = 1f)
                    .padding(
                        horizontal = ThemeTokens.spacing.s0,
                    ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = state.title,
                color = ThemeTokens.colors.textColor.neutral.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeTokens.typography.heading.small.bold,
            )
            Spacer(
                modifier =
                    Modifier.height(ThemeTokens.spacing.doubleX),
            )
            // Modifier order matters: clip precedes clickable so the press indication stays inside
            // the rounded shape, and padding comes last so it sits inside the border and still
            // counts as tap area.
            Text(
                text = state.subtitle,
                modifier =
                    Modifier
                        .clip(ThemeTokens.shape.tripleAndHalf)
                        .clickable { onNavigateListener.invoke(state.routeAction) }
                        .border(
                            width = ThemeTokens.shape.borderWidth.default,
                            color = ThemeTokens.colors.borderColor.neutral.subtle,
                            shape = ThemeTokens.shape.tripleAndHalf,
                        ).padding(
                            horizontal = ThemeTokens.spacing.s2,
                            vertical = ThemeTokens.spacing.s6,
                        ),
                color = ThemeTokens.colors.textColor.neutral.secondary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeTokens.typography.body.xSmall.regular,
            )
        }

        Spacer(
            modifier =
                Modifier.width(ThemeTokens.spacing.s6),
        )
        // align(Alignment.Top) overrides the row's vertical centering for this child only, so the
        // button sits at the top of the row, offset by its own top padding.
        HeaderButtonComponent(
            state.headerButtonUiItem,
            modifier =
                Modifier
                    .padding(
                        top = ThemeTokens.spacing.s6,
                        end = ThemeTokens.spacing.s6,
                    ).size(HeaderElementDimens.buttonSize)
                    .align(Alignment.Top),
        )
        // A trailing gap keeps the button away from the row's end edge, on top of the button's own
        // end padding.
        Spacer(
            modifier =
                Modifier.width(ThemeTokens.spacing.s2),
        )
    }
}
