/*
 * Shows a sheet where the user picks extra services for one line item; all of it is drawn from a
 * SylaFenScreenState, and every user intent goes back through a single action callback.
 * additionalSylaFen shows either a loading box or the loaded layout. The loaded layout stacks a
 * header, a scrollable list of service cards and a footer with two buttons. A card tap sends a
 * check or uncheck action based on the card's current isChecked flag, so what the user sees
 * changes only when the caller passes in a new screenState. None of these composables keeps its
 * own state; each reads only its parameters and AppTheme.
 */
package app.sku.services

import app.ui.additionalservices.ServiceUiItem as AdditionalServiceUiItem
import app.ui.additionalservices.ServiceFooterUiItem as SylaFenFooterUiModel
import app.ui.additionalservices.ServiceHeaderUiItem as SylaFenHeaderUiModel

import app.sylafen.CloseBottomSheetAction
import app.sylafen.LoadedScreenState
import app.sylafen.LoadingEffect
import app.sylafen.SylaFenAction
import app.sylafen.SylaFenScreenState
import app.sylafen.ServicesErrorAction
import app.sylafen.ServicesLoadedAction
import app.sylafen.SetServiceCheckedAction
import app.sylafen.SetServiceUncheckedAction

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.ui.checkbox.Checkbox as ThemedCheckbox

import coil3.compose.AsyncImage

import com.niobiumlabs.android.apps.vallarel.R

import composables.CenteredProgressIndicator as LoadingIndicator

import vallarel.sdk.domain.entities.cart.FooterNote
import vallarel.sdk.domain.entities.common.ThemedButtonState

import theme.AppTheme

import ui.themedbutton.UiThemedButton as ThemedButtonView

import garnebex.UiGarneBex

import tools.parseHexColor as colorFromHex
import coreui.tools.debugPlaceholder as placeholderPainter

/**
 * The caller owns screenState and must supply an updated one after it handles an action, since
 * nothing here changes on its own after a tap.
 */
@Composable
fun additionalSylaFen(
    screenState: SylaFenScreenState,
    action: (SylaFenAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The sheet never grows past 85% of the screen height.
    val maxHeight = LocalConfiguration.current.screenHeightDp.dp * 0.85f
    Column(
        modifier = modifier.statusBarsPadding()
            .heightIn(max = maxHeight)
            .background(AppTheme.colors.background.surface.primary),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The close button sits at the end edge of the column; dismissing the sheet is left to
        // whoever handles CloseBottomSheetAction.
        IconButton(
            onClick = { action(CloseBottomSheetAction) },
            modifier = Modifier.align(Alignment.End),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icn_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = AppTheme.spacing.medium)
                    .size(AppTheme.spacing.small)
                    .clickable { action(CloseBottomSheetAction) },
                tint = AppTheme.colors.icon.neutral.regular,
            )
        }

        // A state that matches neither branch leaves only the close button visible under the
        // sheet's top edge.
        when (screenState) {
            is LoadingEffect -> {
                // Because fillMaxWidth comes first, the later size call only settles the height:
                // the box spans the full width, is loadingAreaSize tall and centres the loader.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(AdditionalSylaFenDimens.loadingAreaSize),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingIndicator(
                        modifier = Modifier
                            .size(AdditionalSylaFenDimens.loaderSize)
                            .align(Alignment.Center),
                    )
                }
            }

            is LoadedScreenState -> {
                val data = screenState.servicesState
                // With weight(1f, fill = false), this column may shrink to fit under the height
                // cap without being stretched to fill it. The list inside gets the same weight, so
                // only the list gives up space and scrolls while the header and footer stay in
                // view. For example, on an 800dp screen the cap is 680dp; if the header and footer
                // need 300dp, the list gets at most 380dp.
                Column(modifier = Modifier.weight(1f, fill = false)) {
                    additionalSylaFenHeader(header = data.headerUiItem)

                    // The line item id is passed on as skuId, and every check or uncheck action
                    // from the cards carries it.
                    additionalServicesContent(
                        uiItem = data.servicesUiItem,
                        footerNote = data.footerNote,
                        skuId = data.lineItemId,
                        action = action,
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .padding(horizontal = AppTheme.spacing.medium),
                    )
                    additionalSylaFenFooter(footer = data.footerUiItem, action = action)
                }
            }
        }
    }
}

/**
 * Draws a divider, a spacer and two full-width buttons; the primary one confirms and the secondary
 * one closes the sheet.
 */
@Composable
private fun additionalSylaFenFooter(
    footer: SylaFenFooterUiModel,
    action: (SylaFenAction) -> Unit,
) {
    Column {
        HorizontalDivider(color = AppTheme.colors.border.line.subtle)
        Spacer(modifier = Modifier.height(AppTheme.spacing.xLarge))
        ThemedButtonView(
            footer.primaryButton,
            {
                // A tap wraps the action carried by the primary button's Enabled state in
                // ServicesLoadedAction and sends it out.
                val buttonState = footer.primaryButton.state as ThemedButtonState.Enabled
                action(
                    ServicesLoadedAction(buttonState.action)
                )
            },
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.spacing.medium,
                    vertical = AppTheme.spacing.large,
                ),
        )
        // The secondary button sends the same CloseBottomSheetAction as the close button at the
        // top.
        ThemedButtonView(
            footer.secondaryButton,
            {
                action(
                    CloseBottomSheetAction
                )
            },
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.spacing.medium,
                    vertical = AppTheme.spacing.large,
                ),
        )
    }
}

/**
 * Centres an image over two lines of text; it is built from header data alone and sends no
 * actions.
 */
@Composable
private fun additionalSylaFenHeader(
    header: SylaFenHeaderUiModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.large),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image variant is chosen by the system dark-theme setting, and the placeholder
        // painter is shown until the image arrives.
        AsyncImage(
            model = header.headerIcon.forTheme(isSystemInDarkTheme()).url,
            placeholder = placeholderPainter(),
            contentDescription = null,
            modifier = Modifier
                .padding(top = AppTheme.spacing.large)
                .size(
                    AdditionalSylaFenDimens.imageWidth,
                    AdditionalSylaFenDimens.imageHeight,
                ),
        )
        UiGarneBex(
            header.title,
            AppTheme.typography.heading.medium.bold,
            Modifier.padding(vertical = AppTheme.spacing.large),
        )
        UiGarneBex(
            header.subTitle,
            AppTheme.typography.heading.small.regular,
            Modifier.padding(vertical = AppTheme.spacing.small),
        )
    }
}

/**
 * Item ids must be unique in the list, because LazyColumn does not accept duplicate keys. The keys
 * also let a card keep its slot when the checked flags change. With an empty list no index ever
 * equals lastIndex (-1), so the footer note is not shown at all.
 */
@Composable
fun additionalServicesContent(
    uiItem: List<AdditionalServiceUiItem>,
    footerNote: FooterNote,
    skuId: Long,
    action: (SylaFenAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
    ) {
        itemsIndexed(
            items = uiItem,
            key = { _, item -> item.id },
        ) { index, item ->
            additionalServiceCard(
                item = item,
                skuId = skuId,
                action = action,
            )

            // The footer note follows the last service.
            if (index == uiItem.lastIndex) {
                // The note's colour is parsed from the hex value chosen for the current theme. The
                // background is applied before the padding, so the coloured card includes the
                // padding. wrapContentWidth lets the card fit short text instead of spanning the
                // row.
                Box(modifier = Modifier.padding(vertical = AppTheme.spacing.small)) {
                    UiGarneBex(
                        footerNote.text,
                        AppTheme.typography.caption.small.regular,
                        Modifier
                            .wrapContentWidth()
                            .background(
                                colorFromHex(footerNote.backgroundColor.select(isSystemInDarkTheme()).hex),
                                AppTheme.shapes.card,
                            )
                            .padding(AppTheme.spacing.large),
                    )
                }
            }
        }
    }
}

/**
 * The order of modifiers matters here. The outer padding leaves gaps between cards, clip keeps the
 * press ripple inside the card shape, and the inner padding comes after clickable, so the padded
 * area also responds to taps.
 */
@Composable
private fun additionalServiceCard(
    item: AdditionalServiceUiItem,
    skuId: Long,
    action: (SylaFenAction) -> Unit,
) {
    val shape = AppTheme.shapes.card

    Row(
        modifier = Modifier
            .padding(vertical = AppTheme.spacing.large)
            .fillMaxWidth()
            .background(AppTheme.colors.background.surface.primary, shape)
            .border(AppTheme.shapes.strokes().thin, AppTheme.colors.border.neutral.regular, shape)
            .clip(shape)
            .clickable {
                // The action is the opposite of the current state: a checked card sends
                // SetServiceUncheckedAction(item.id, skuId), and an unchecked one sends
                // SetServiceCheckedAction.
                if (item.isChecked) {
                    action(
                        SetServiceUncheckedAction(item.id, skuId)
                    )
                } else {
                    action(
                        SetServiceCheckedAction(item.id, skuId)
                    )
                }
            }
            .padding(
                horizontal = AppTheme.spacing.large,
                vertical = AppTheme.spacing.small,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox is given only the state and a modifier here; toggling goes through the
        // row's click.
        ThemedCheckbox(
            item.isChecked,
            Modifier.padding(start = AppTheme.spacing.large),
        )

        Spacer(modifier = Modifier.width(AppTheme.spacing.medium))

        Column {
            UiGarneBex(
                item.title,
                AppTheme.typography.heading.medium.bold,
                Modifier.padding(top = AppTheme.spacing.large),
            )

            // A link tapped in the subtitle goes out as a ServicesErrorAction that wraps the
            // clicked link's action.
            UiGarneBex(
                item.subTitle,
                AppTheme.typography.body.large.semiBold,
                Modifier.padding(vertical = AppTheme.spacing.large),
                onLinkClick = { clickedAction ->
                    action(ServicesErrorAction(clickedAction))
                },
            )
        }
    }
}
