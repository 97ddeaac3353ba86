/*
 * Draws a cart summary card for a widget, but only when its state is Loaded or Refreshing; any
 * other state draws nothing. CartOverviewContent picks light or dark colors from the cart state
 * using the system theme, turns the hex strings into Compose colors, and lays out a clickable
 * card. The card holds ProgressIndicator, a text column and a chevron. A click sends the state's
 * action to onAction, and clicks are disabled while the state is loading.
 */
package app.resources4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import model.CartOverviewState
import vallarel.sdk.action.Action
import theme.ThemeTokens
import widget.Loaded
import widget.Refreshing
import widget.WidgetState

/**
 * Clickable card showing the cart's progress indicator, a title, a subtitle and a chevron.
 * Colors follow the system dark theme setting; clicks are disabled while loading.
 */
@Composable
@Suppress("LongMethod")
private fun CartOverviewContent(
    state: CartOverviewState,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The theme flag is read during composition, so every color below is resolved again when the
    // system theme changes.
    val isDarkTheme = isSystemInDarkTheme()
    val blockColor = state.blockColors
    val themedBlockColor = if (isDarkTheme) blockColor.dark else blockColor.light
    // android.graphics.Color.parseColor throws IllegalArgumentException for a string it can't
    // parse, so a malformed hex value stops composition.
    val backgroundColor = Color(android.graphics.Color.parseColor(themedBlockColor.backgroundColor.hex))
    val textColor = Color(android.graphics.Color.parseColor(themedBlockColor.textColor.hex))
    // Accent colors are chosen through select with the same theme flag, not through the light/dark
    // branch used above, and they color only the subtitle.
    val accentColor = Color(android.graphics.Color.parseColor(state.accentColors.select(isDarkTheme).hex))
    // remember keeps one interaction source across recompositions, so the ripple's press state
    // survives redraws.
    val interactionSource = remember { MutableInteractionSource() }

    Box(modifier, contentAlignment = Alignment.TopStart) {
        // While state.isLoading is true, clickable is disabled, so taps neither ripple nor call
        // onAction.
        Surface(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = textColor),
                    enabled = !state.isLoading,
                    onClick = { onAction(state.action) },
                ),
            shape = ThemeTokens.shapes.card,
            color = backgroundColor,
            elevation = 6.dp,
        ) {
            // Alpha is applied to the inner Row, so while loading the content drops to half
            // opacity while the Surface background and elevation stay fully drawn.
            val alpha = if (state.isLoading) 0.5f else 1f
            Row(
                modifier = Modifier
                    .alpha(alpha)
                    .padding(ThemeTokens.spacing.contentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ProgressIndicator(state)
                Column(
                    modifier = Modifier
                        .padding(horizontal = ThemeTokens.spacing.textPadding),
                ) {
                    // A null title emits no Text at all, so the column holds only the subtitle;
                    // the lambda parameter is named amount.
                    state.title?.let { amount ->
                        Text(
                            text = amount,
                            color = textColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = ThemeTokens.typography.title.primary.regular,
                        )
                    }
                    // The subtitle is drawn in the accent color rather than textColor.
                    state.subtitle?.let { remaining ->
                        Text(
                            text = remaining,
                            color = accentColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = ThemeTokens.typography.caption.medium.regular,
                        )
                    }
                }
                // The chevron's tint comes from theme tokens, not from the block colors, so it
                // doesn't follow the block's text color.
                Icon(
                    painter = painterResource(DrawableIds.ic_chevron_right),
                    contentDescription = null,
                    tint = ThemeTokens.colors.icon.neutral.primary,
                )
            }
        }
    }
}

@Composable
fun CartOverviewWidget(
    widgetState: WidgetState,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Loaded and Refreshing render the same content from their state; every other WidgetState
    // composes nothing and takes no space.
    when (widgetState) {
        is Loaded -> {
            CartOverviewContent(
                state = widgetState.state,
                onAction = onAction,
                modifier = modifier,
            )
        }

        is Refreshing -> {
            CartOverviewContent(
                state = widgetState.state,
                onAction = onAction,
                modifier = modifier,
            )
        }

        else -> {}
    }
}

@Composable
private fun ProgressIndicator(state: CartOverviewState) {
    val isDarkTheme = isSystemInDarkTheme()
    val progress = state.progressColors
    val themedProgressColor = if (isDarkTheme) progress.dark else progress.light
    Box(contentAlignment = Alignment.Center) {
        // The ring is determinate, filled to state.progress, with the unfilled track drawn in the
        // theme's unfilled color.
        CircularProgressIndicator(
            progress = state.progress,
            color = Color(android.graphics.Color.parseColor(themedProgressColor.filled.hex)),
            strokeWidth = 2.dp,
            backgroundColor = Color(android.graphics.Color.parseColor(themedProgressColor.unfilled.hex)),
            strokeCap = StrokeCap.Round,
        )
        // When an icon exists, it is centered over the ring at 24dp, and its image URL is chosen
        // by the same dark-theme flag.
        state.icon?.let { icon ->
            AsyncImage(
                model = icon.getImage(isDarkTheme).url,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}
