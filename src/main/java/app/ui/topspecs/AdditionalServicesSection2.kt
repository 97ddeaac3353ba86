/*
 * Builds a collapsible card from a flat list of UI items and picks a header row, a tappable
 * service row or a labelled divider for each item by its runtime type. One expanded flag starts
 * true and is shared by all items. The header flips it, and body rows and dividers are composed
 * only while it is true, so collapsing leaves just the header. The column's animateContentSize
 * animates the height change as those items come and go. A tap on a body row passes that item's
 * action to onServiceClicked, and list order is display order.
 */
package app.ui.topspecs

import additionalservices.AdditionalServiceBodyItem
import additionalservices.AdditionalServiceHeaderItem
import additionalservices.DividerItem
import additionalservices.UiItem
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.ui.res.painterResource
import coreui.tools.toColor
import garnebex.UiGarneBex
import icons.ArrowIcon
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import theme.AppTheme

@Composable
fun AdditionalServicesSection(
    uiItems: List<UiItem>,
    onServiceClicked: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    // The source is remembered so the same instance survives recomposition. Pairing it with a null
    // indication below gives the header tap no press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Plain remember keeps the flag only while this composable stays in the composition. It is not
    // saved across configuration changes, and it returns to expanded if the section is recomposed
    // from scratch.
    var isExpanded by remember { mutableStateOf(true) }

    Column(
        modifier = modifier
            .background(AppTheme.colors.background.neutral.subtle, AppTheme.shapes.rounded)
            .padding(vertical = AppTheme.spacing.section)
            .animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // If the list holds more than one header item, each of them toggles this same shared flag.
        uiItems.forEach { item ->
            when (item) {
                is AdditionalServiceHeaderItem -> {
                    // Tapping the header toggles the expanded state, without a ripple
                    AdditionalServiceHeader(
                        header = item.header,
                        description = item.description,
                        icon = item.icon,
                        isExpanded = isExpanded,
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) { isExpanded = !isExpanded }
                    )
                }

                is AdditionalServiceBodyItem -> {
                    // While collapsed, body rows are left out of the composition rather than
                    // hidden, so their images are not requested.
                    if (isExpanded) {
                        AdditionalServiceBody(
                            title = item.title,
                            icon = item.icon,
                            chevron = item.chevron,
                            onClick = { onServiceClicked(item.action) }
                        )
                    }
                }

                is DividerItem -> {
                    // Each divider is a section-height gap, then a label, then a small gap. The
                    // whole group vanishes on collapse together with the rows.
                    if (isExpanded) {
                        Spacer(modifier = Modifier.height(AppTheme.spacing.section))
                        Box(
                            modifier = Modifier.padding(horizontal = AppTheme.spacing.small)
                        ) {
                            // wrapContentWidth sizes the label to its text. Because background
                            // comes before padding in the chain, the coloured rounded shape also
                            // covers the small padding around the text.
                            UiGarneBex(
                                text = item.text,
                                style = AppTheme.typography.label.medium.bold,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .background(
                                        item.backgroundColor.toColor(),
                                        AppTheme.shapes.rounded
                                    )
                                    .padding(AppTheme.spacing.small)
                            )
                        }
                        Spacer(modifier = Modifier.height(AppTheme.spacing.small))
                    }
                }
            }
        }
    }
}

@Composable
private fun AdditionalServiceHeader(
    header: ProgressiveText,
    description: ProgressiveText,
    icon: ThemedUrlImage,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = AppTheme.spacing.contentPadding,
                end = AppTheme.spacing.small
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image variant follows the system dark-mode setting at composition time. The
        // placeholder drawable is shown until the URL loads.
        AsyncImage(
            model = icon.forTheme(isSystemInDarkTheme()).url,
            contentDescription = "",
            modifier = modifier.size(AdditionalServicesDimens.headerIconSize),
            placeholder = painterResource(R.drawable.default_list)
        )

        // weight(1f) gives this column all the width left between the icon and the arrow, so a
        // long header cannot push the arrow off the row.
        Column(
            modifier = modifier
                .weight(1f)
                .padding(start = AppTheme.spacing.medium),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            UiGarneBex(
                text = header,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.title.medium.bold,
            )

            // The one-line description is shown only while the section is collapsed
            AnimatedVisibility(visible = !isExpanded) {
                UiGarneBex(
                    text = description,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body.small.regular,
                    modifier = modifier.padding(end = AppTheme.spacing.contentPadding),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // The arrow receives the same flag as the description, so both always reflect one state.
        ArrowIcon(isExpanded)
    }
}

@Composable
private fun AdditionalServiceBody(
    title: GarneBex,
    icon: ThemedUrlImage,
    chevron: ThemedUrlImage,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable is applied before the paddings, so the touch target covers the padded area and not
    // just the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(
                start = AppTheme.spacing.medium,
                end = AppTheme.spacing.contentPadding
            )
            .padding(vertical = AppTheme.spacing.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = icon.forTheme(isSystemInDarkTheme()).url,
            contentDescription = "",
            modifier = modifier.size(AdditionalServicesDimens.bodyIconSize),
            placeholder = painterResource(R.drawable.default_list)
        )
        // Weighting the title lets it take the remaining width, which keeps the chevron at the end
        // edge whatever the title length.
        UiGarneBex(
            text = title,
            style = AppTheme.typography.body.large.medium,
            modifier = modifier
                .weight(1f)
                .padding(start = AppTheme.spacing.medium),
            textAlign = TextAlign.Start
        )

        // The chevron comes from the item's themed image data, not from a built-in icon. It is
        // picked for light or dark mode the same way as the leading icon.
        AsyncImage(
            model = chevron.forTheme(isSystemInDarkTheme()).url,
            contentDescription = "",
            modifier = modifier.size(AdditionalServicesDimens.chevronSize),
            placeholder = painterResource(R.drawable.default_list)
        )
    }
}
