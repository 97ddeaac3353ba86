/*
 * Draws a pill section as a header row, made of an optional icon and the title, above a
 * horizontally scrolling row of pills. The section's layout value drives both parts. It picks the
 * title colour and decides whether a spacer or title padding is added. It also sets which pill
 * variant, size and image slot each item gets. Every pill is converted with toPill and given the
 * shared border from applyPillTheme before it is drawn, and onPillClick is handed unchanged to
 * each UiPill.
 */
package app.ui.topspecs

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import coil3.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonSize
import coreui.tools.debugPlaceholder
import app.ui.style.ContentSectionLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.Pill
import vallarel.sdk.domain.entities.section.ContentSectionSofosPills
import theme.VallarelThemeTokens
import garnebex.UiGarneBex
import theme.primary
import theme.secondary
import ui.pill.PillVariants
import ui.pill.UiPill

/**
 * Renders a [ContentSectionSofosPills] section.
 */
@Composable
public fun UiSofosPills(
    pills: ContentSectionSofosPills,
    onPillClick: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on this outer column only; the header and pill row use their own
    // modifiers.
    Column(
        modifier = modifier,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The icon, and for MEDIUM_LIST its spacer, appear only when iconUrl is non-null;
            // otherwise the title starts the row.
            if (pills.iconUrl != null) {
                // The icon is indented by medium spacing and sized by headerIconSize, and no
                // content description is given.
                AsyncImage(
                    model = pills.iconUrl!!.url,
                    contentDescription = null,
                    placeholder = debugPlaceholder(R.drawable.ic_vallarel_plus),
                    modifier = Modifier.padding(start = VallarelThemeTokens.spacing.medium).size(SofosPillsDefaults.headerIconSize),
                )

                // Only MEDIUM_LIST puts a small gap after the icon; SMALL_LIST spaces the title
                // through its own start padding instead.
                if (pills.layout == ContentSectionLayout.MEDIUM_LIST) {
                    Spacer(modifier = Modifier.width(VallarelThemeTokens.spacing.small))
                }
            }
            // The title has the same typography in every layout; only its colour and modifier
            // change.
            UiGarneBex(
                text = pills.title,
                color = when (pills.layout) {
                    // MEDIUM_LIST gets the primary colour, while SMALL_LIST and any other layout
                    // get secondary.
                    ContentSectionLayout.MEDIUM_LIST -> VallarelThemeTokens.colors.primary
                    else -> VallarelThemeTokens.colors.secondary
                },
                style = VallarelThemeTokens.typography.title.medium.regular,
                modifier = when (pills.layout) {
                    // SMALL_LIST adds start padding and draws the title in its own graphics layer
                    // at alpha 0.99, even when there is no icon; other layouts pass a bare
                    // Modifier.
                    ContentSectionLayout.SMALL_LIST -> Modifier
                        .padding(start = VallarelThemeTokens.spacing.small)
                        .graphicsLayer(alpha = 0.99f)
                    else -> Modifier
                },
            )
        }

        // Medium spacing pads all four sides of the scrolling content, and adjacent pills are
        // separated by small spacing.
        LazyRow(
            contentPadding = PaddingValues(VallarelThemeTokens.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.small),
        ) {
            // Each item picks its form from the section layout. For example, a SMALL_LIST with
            // three items gives three small pills. A layout that is neither SMALL_LIST nor
            // MEDIUM_LIST emits nothing for any item.
            items(pills.items) { pill ->
                if (pills.layout == ContentSectionLayout.SMALL_LIST) {
                    // Small pills take a fixed height from ButtonSize.MediumSize, with no width
                    // bounds and no image slot.
                    UiPill(
                        pill = pill.toPill().applyPillTheme(),
                        onClick = onPillClick,
                        modifier = Modifier.height(ButtonSize.MediumSize.height),
                        variant = PillVariants.small(),
                    )
                } else if (pills.layout == ContentSectionLayout.MEDIUM_LIST) {
                    // Medium pills are bounded between pillMinWidth and pillMaxWidth and have a
                    // fixed pillHeight.
                    UiPill(
                        pill = pill.toPill().applyPillTheme(),
                        onClick = onPillClick,
                        modifier = Modifier
                            .widthIn(min = SofosPillsDefaults.pillMinWidth, max = SofosPillsDefaults.pillMaxWidth)
                            .height(SofosPillsDefaults.pillHeight),
                        variant = PillVariants.medium(),
                        // No leading image slot when the pill has no image
                        content = pill.icon?.let { image ->
                            @Composable {
                                // The image is chosen from the system dark-theme setting at
                                // composition time and is padded by xSmall at the top and medium
                                // at the start.
                                AsyncImage(
                                    model = image.getImage(isSystemInDarkTheme()).url,
                                    contentDescription = null,
                                    placeholder = debugPlaceholder(R.drawable.ic_vallarel_plus),
                                    modifier = Modifier
                                        .padding(top = VallarelThemeTokens.spacing.xSmall, start = VallarelThemeTokens.spacing.medium)
                                        .size(SofosPillsDefaults.pillImageSize),
                                )
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Copies the pill with only border replaced by SofosPillsDefaults.pillTheme, so every pill drawn
 * in the section gets the same border.
 */
private fun Pill.applyPillTheme(): Pill = copy(border = SofosPillsDefaults.pillTheme)
