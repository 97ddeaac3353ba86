/*
 * Draws a saved-for-later bottom sheet in Jetpack Compose. It shows a rounded panel with a header
 * and, below it, either a loading spinner or a lazy list of saved items, depending on the screen
 * state. Every tap is turned into a SaveForLaterEvent and passed to the one clickAction callback,
 * so this code never changes the state itself. SavedForLaterList hands that same callback to each
 * SavedLineItem, which sends card, add-to-cart and delete events for its own item. A new state
 * from the caller is what drives each redraw.
 */
package app.cart.savedforlater

import gr.vallarel.designsystem.components.buttons.ButtonFilledAddToCart as AddToCartButtonScreen
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import coil3.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.bottomsheet.BottomSheetHeader as SectionHeader
import cart.mvi.AddToCartClicked
import cart.mvi.CardClicked
import cart.mvi.DeleteClicked
import cart.mvi.DismissModalClicked
import cart.mvi.Initial
import cart.mvi.ShowingEmptyState
import cart.mvi.ShowingItemsList
import cart.mvi.SaveForLaterEvent
import cart.mvi.SaveForLaterScreenState
import shapes.topRounded
import vallarel.sdk.domain.entities.cart.Available
import vallarel.sdk.domain.entities.cart.Unavailable
import vallarel.sdk.domain.entities.sizes.Size
import theme.AppTheme

/**
 * Clip comes before background so the fill follows the rounded top corners. The nested-scroll
 * interop connection passes the inner list's scrolling to an enclosing View-based scroll
 * container.
 */
@Composable
fun SavedForLaterList(
    state: SaveForLaterScreenState,
    clickAction: (SaveForLaterEvent) -> Unit
) = Box(
    modifier = Modifier.fillMaxWidth()
        .clip(topRounded(AppTheme.shapes.large))
        .background(AppTheme.colors.surface.container.color)
        .nestedScroll(rememberNestedScrollInteropConnection())
) {
    // The header sits above whatever the state selects, so it stays visible while loading, listing
    // or empty.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // The close action only sends DismissModalClicked, and whoever handles that event closes
        // the sheet.
        SectionHeader(stringResource(id = R.string.save_for_later_title)) {
            clickAction(DismissModalClicked)
        }
        // Initial shows a centered spinner under the header, and ShowingItemsList shows the items.
        when (state) {
            Initial -> Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // The loader's size comes from a dimension resource, and its padding keeps it
                // clear of the header.
                CircularProgressIndicator(
                    modifier = Modifier.padding(AppTheme.spacing.large)
                        .size(dimensionResource(R.dimen.loader_size)),
                    color = AppTheme.colors.accent.primary.primary
                )
            }

            is ShowingItemsList -> {
                // A LazyColumn composes only the rows on screen, with padding that insets them
                // from the panel edges.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth()
                        .padding(vertical = AppTheme.spacing.small, horizontal = AppTheme.spacing.medium)
                ) {
                    // Each element of state.data becomes one SavedLineItem. No key is given, so
                    // rows are tracked by position in the list.
                    items(state.data) { item ->
                        SavedLineItem(dataItem = item, clickAction)
                    }
                }
            }

            // The empty state draws nothing here, which leaves only the header in the sheet.
            ShowingEmptyState -> Unit
        }
    }
}

/**
 * Lays out one saved item as an image on the left and a column of details on the right. A tap
 * anywhere on the row sends CardClicked for this item.
 */
@Composable
fun SavedLineItem(
    dataItem: SaveForLaterUiItem,
    clickAction: (SaveForLaterEvent) -> Unit
) = Row(
    modifier = Modifier.clickable {
        clickAction(CardClicked(dataItem))
    }
) {
    // Size is applied before padding, so the end padding is taken from inside the fixed image box.
    // Clip and the white background then cover only the inner area, which shrinks the visible
    // image by that padding.
    AsyncImage(
        model = dataItem.skuImage?.url,
        contentDescription = "",
        modifier = Modifier.size(SavedForLaterDimens.imageSize)
            .padding(end = AppTheme.spacing.regular)
            .clip(AppTheme.shapes.small)
            .background(Color.White),
        contentScale = ContentScale.Fit
    )
    Column {
        // A null name shows as an empty string. Long names wrap to two lines and are then cut with
        // an ellipsis.
        Text(
            text = dataItem.name?.value ?: "",
            modifier = Modifier.padding(end = AppTheme.spacing.medium),
            color = AppTheme.colors.content.text.primary,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2,
            style = AppTheme.typography.body.small.regular
        )
        // Size.NA stands for no size, so the size line is omitted rather than showing the label
        // with a blank value.
        if (dataItem.size != Size.NA) {
            Text(
                text = stringResource(id = R.string.cart_saved_for_later_size_label) + " " + dataItem.size.displayValue,
                modifier = Modifier.padding(top = AppTheme.spacing.tiny),
                color = AppTheme.colors.content.text.secondary,
                style = AppTheme.typography.body.small.regular
            )
        }
        // The price line is composed only when formattedPrice is non-null.
        dataItem.formattedPrice?.let {
            Text(
                text = it.value,
                modifier = Modifier.padding(top = AppTheme.spacing.compact),
                color = AppTheme.colors.content.text.primary,
                style = AppTheme.typography.body.medium.bold
            )
        }
        // SpaceBetween pushes the action on the left and the delete icon on the right to opposite
        // ends of the row.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(top = AppTheme.spacing.regular, bottom = AppTheme.spacing.large),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only Available shows the add-to-cart button. Any other availability is read as
            // Unavailable, and its reason text takes the button's place.
            if (dataItem.availability == Available) {
                AddToCartButtonScreen(
                    text = stringResource(id = R.string.add_to_cart_button_small_caption),
                    onClick = {
                        clickAction(AddToCartClicked(dataItem))
                    },
                )
            } else {
                val item = (dataItem.availability as Unavailable).reason
                Text(
                    text = item,
                    color = AppTheme.colors.content.text.secondary,
                    style = AppTheme.typography.body.small.regular
                )
            }
            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = "",
                modifier = Modifier.clickable {
                    // The delete icon has its own clickable, so a tap on it sends only DeleteClicked
                    // and not the row's CardClicked.
                    clickAction(DeleteClicked(dataItem))
                }.size(SavedForLaterDimens.iconSize),
                tint = AppTheme.colors.icon.neutral.tint()
            )
        }
    }
}
