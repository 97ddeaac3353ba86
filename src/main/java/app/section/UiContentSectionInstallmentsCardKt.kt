/*
 * Renders an installments card as a themed section container holding an optional icon, a title of
 * at most three lines and a row of images. The container takes its styling from the card and
 * becomes clickable only when the card carries an action. Both that action and any link tapped in
 * the title are passed to onAction. The image row is handed to RowWithOverflowCount as per-index
 * image content plus a counter badge. Each image picks its light or dark variant from the system
 * theme at composition.
 */
package app.section

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.layout2.RowWithOverflowCount
import coil3.compose.AsyncImage
import coreui.container.themedSectionContainer
import coreui.tools.debugPlaceholder
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.section.ContentSectionInstallmentsCard
import theme.VallarelThemeTokens
import garnebex.UiGarneBex

@Composable
fun UiContentSectionInstallmentsCard(card: ContentSectionInstallmentsCard, onAction: (Action) -> Unit, modifier: Modifier = Modifier) {
    // onClick stays null when card.action is null; otherwise it is a lambda that forwards that
    // single action to onAction.
    themedSectionContainer(modifier = modifier, container = card.container, backgroundColor = card.backgroundColor, cornerRadius = card.cornerRadius, padding = card.padding, border = card.border, onClick = card.action?.let{ action ->
                { onAction(action) }})
    { innerPaddingValues ->
        Row(
            modifier = Modifier.padding(innerPaddingValues),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no icon, neither the icon box nor the spacer is emitted, so the text column
            // starts right at the padded edge of the row.
            card.icon?.let { icon ->
                Box(
                    modifier = Modifier
                        .width(CardDimensions.largeSize)
                        .padding(VallarelThemeTokens.spacing.small),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is drawn at mediumSize, centred inside a box as wide as largeSize
                    // with small padding, so icons of differing shapes line up.
                    AsyncImage(
                        icon.getImage(isSystemInDarkTheme()).url,
                        contentDescription = null,
                        modifier = Modifier.size(CardDimensions.mediumSize),
                        alignment = Alignment.Center,
                        placeholder = debugPlaceholder()
                    )
                }
                // requiredWidth keeps this gap fixed even when the row's constraints are tight.
                Spacer(Modifier.requiredWidth(VallarelThemeTokens.spacing.large))
            }
            // weight(1f) gives the column all width left after the icon, so long titles wrap and
            // ellipsize instead of widening the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.small)
            ) {
                // The end padding keeps the title off the container's trailing edge.
                UiGarneBex(
                    text = card.title,
                    style = VallarelThemeTokens.typography.body.medium.regular,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = VallarelThemeTokens.spacing.medium),
                    onLinkClick = onAction
                )

                // itemContent reads card.images by index, so every index it receives must stay
                // below itemCount, which is the list size.
                RowWithOverflowCount(
                    itemContent = { index ->
                        InstallmentsCardImageItem(card.images[index])
                    },
                    overflowCountContent = { count ->
                        InstallmentsCardImagesCounter(count)
                    },
                    itemCount = card.images.size,
                    horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.medium)
                )
            }
        }
    }
}

@Composable
private fun InstallmentsCardImageItem(image: ThemedUrlImage) {
    // The light or dark variant is chosen again on each composition, so a theme change swaps the
    // URL that is loaded.
    val urlImage = image.getImage(isSystemInDarkTheme())
    AsyncImage(
        model = urlImage.url,
        contentDescription = null,
        // Height follows the image's aspect ratio when one is given.
        modifier = Modifier.size(CardDimensions.smallSize).then(urlImage.ratio?.value?.let {
            Modifier.height(CardDimensions.smallSize / it.toFloat())
        }?: Modifier),
        placeholder = debugPlaceholder()
    )
}

@Composable
private fun InstallmentsCardImagesCounter(count: Int) {

    // Zero or negative counts emit nothing, so no empty badge appears.
    if(count <= 0) {
        return
    }

    Box(
        modifier = Modifier
            .background(
                color = VallarelThemeTokens.colors.surface.secondary,
                shape = VallarelThemeTokens.shapes.medium
            )
            .padding(horizontal = VallarelThemeTokens.spacing.small)
    ) {
        // The count is shown with a leading plus, for example 3 hidden images give "+3".
        Text(
            text = "+$count",
            color = VallarelThemeTokens.colors.text.primary,
            style = VallarelThemeTokens.typography.caption.small.bold
        )
    }
}
