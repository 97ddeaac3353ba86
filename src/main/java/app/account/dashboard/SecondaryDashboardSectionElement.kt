/*
 * Draws one secondary dashboard row on a surface whose shape and tint come from the theme and from
 * the item's background colour for the current light or dark mode. From start to end, the row
 * shows a leading icon and then a weighted text column with the optional info, title and
 * description. After that come the subtitle, badge, items preview, trailing icon and an optional
 * toggle. Each optional part is left out when its value is null. When hasToggle is false, a tap
 * anywhere on the row calls onNavigateListener. When it is true, only a change on the switch calls
 * it.
 */
package app.account.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import badges.Badge
import badges.toBadgeUiItem
import coil3.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import app.home.ui.SecondarySectionItem
import coreui.tools.toColorLong
import theme.VallarelThemeTokens
import garnebex.UiGarneBex
import androidx.compose.ui.graphics.Color
import ui.toggle.ToggleState
import ui.toggle.ToggleSwitch

@Composable
fun SecondaryDashboardSectionElement(
    state: SecondarySectionItem,
    onNavigateListener: () -> Unit
) {
    // Items with a toggle handle taps through the switch instead of the whole row
    val itemModifier = Modifier.then(
        if (state.hasToggle) {
            // A plain Modifier adds no click handling, so the row itself ignores taps.
            Modifier
        } else {
            // The clickable is applied before the padding in the Row chain, so the padded margin
            // inside the surface also reacts to taps.
            Modifier.clickable(onClick = { onNavigateListener() })
        }
    )

    // The surface only paints the shaped, tinted background. Clicks are attached to the inner Row
    // through itemModifier.
    Surface(
        modifier = Modifier,
        shape = VallarelThemeTokens.shapes.circle,
        color = state.backgroundColor.toColorLong(isSystemInDarkTheme())
    ) {
        val spacing = VallarelThemeTokens.spacing

        Row(
            modifier = itemModifier
                .padding(
                    start = spacing.small,
                    end = spacing.small,
                    top = spacing.medium,
                    bottom = spacing.medium
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the icon or its image for the current theme is null, the model is null. The
            // default image is set as the placeholder while a load is in progress.
            AsyncImage(
                model = state.icon?.getImage(isSystemInDarkTheme())?.url,
                contentDescription = null,
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.user_account_dashboard_section_item_image_size))
                    .width(dimensionResource(id = R.dimen.user_account_dashboard_section_item_image_size)),
                placeholder = painterResource(id = R.drawable.ic_img_default)
            )

            // The column takes whatever width is left after the fixed-size icons and trailing
            // items. This keeps long text from pushing those items out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                state.infoText?.let { infoText ->
                    UiGarneBex.ProgressiveText(
                        text = infoText,
                        color = VallarelThemeTokens.colors.text.neutral.primary,
                        style = VallarelThemeTokens.typography.title.bold.small
                    )
                }

                // The title appears only when both title and textColor are present. A title with
                // no colour is not drawn.
                state.title?.let { title ->
                    state.textColor?.let { textColor ->
                        Text(
                            text = title,
                            color = textColor.toColorLong(isSystemInDarkTheme()),
                            overflow = TextOverflow.Ellipsis,
                            style = VallarelThemeTokens.typography.label.bold.medium
                        )
                    }
                }

                // The description is given an unspecified colour, so no explicit tint is passed to
                // it.
                state.description?.let { description ->
                    UiGarneBex(
                        text = description,
                        color = Color.Unspecified,
                        style = VallarelThemeTokens.typography.body.regular.small,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // The subtitle also depends on textColor: if textColor is null, the subtitle is not
            // composed at all and does not take up its slot.
            state.textColor?.let { textColor ->
                Text(
                    text = state.subtitle,
                    style = VallarelThemeTokens.typography.caption.regular.large,
                    color = textColor.toColorLong(isSystemInDarkTheme()),
                    // An empty subtitle stays invisible but keeps its place in the row
                    modifier = Modifier.alpha(if (state.subtitle.isEmpty()) 0f else 1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // A badge is drawn only when the item has one and its conversion gives a non-null UI
            // item.
            state.badge?.toBadgeUiItem()?.let {
                Badge(it)
            }

            // Any items preview is drawn at the small size.
            state.itemsPreview?.let { preview ->
                showItemsPreview(preview, size = PreviewSize.Small)
            }

            // The trailing icon follows the same null handling as the leading one. Its placeholder
            // is a chevron.
            AsyncImage(
                model = state.secondaryIcon?.getImage(isSystemInDarkTheme())?.url,
                contentDescription = null,
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.user_account_dashboard_section_item_image_size))
                    .width(dimensionResource(id = R.dimen.user_account_dashboard_section_item_image_size)),
                placeholder = painterResource(id = R.drawable.ic_chevron_right)
            )

            // The switch's checked value comes from the system dark theme, not from item state.
            // The new value passed to onCheckedChanged is discarded, and every change simply calls
            // onNavigateListener.
            if (state.hasToggle) {
                ToggleSwitch(
                    checked = isSystemInDarkTheme(),
                    toggleState = ToggleState.Checkable(onCheckedChanged = { _ ->
                        onNavigateListener()
                    }),
                )
            }
        }

    }

}
