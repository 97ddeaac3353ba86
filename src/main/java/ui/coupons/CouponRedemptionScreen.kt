/*
 * Renders a coupon-redemption bottom sheet whose body and header are both derived from one
 * CouponRedemptionScreenState. The public CouponRedemptionScreen picks one of four bodies (a
 * loading view, a coupon list, an empty state or a manual code entry form) and hands each only the
 * callbacks it uses. The header shows the state's header text and, only during manual entry, a
 * back icon. The coupon list and the empty state share a footer whose link calls
 * onManualEntryClick. Apart from the typed code, nothing here holds state, so every change of
 * screen comes from the caller passing a new screenState.
 */
package ui.coupons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import app.ui.bottomsheet.GenericBottomSheet
import com.niobiumlabs.android.apps.vallarel.R
import screens2.LoadingScreen
import coupons.redemption.CouponRedemptionScreenState
import theme.AppTheme
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.CartCoupon
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.GarneBexButton
import ui.themedbutton.UiThemedButton
import garnebex.UiGarneBex
import coreui.tools.debugPlaceholder as placeholderPainter
import ui.coupons.CouponRedemptionDimens as CouponRedemptionDimensions

/**
 * Shares its name with the private list renderer below. The call inside the body resolves to that
 * overload by its leading Modifier argument, so it does not recurse.
 */
@Composable
internal fun CouponRedemptionScreen(
    screenState: CouponRedemptionScreenState,
    onCouponClick: (CartCoupon) -> Unit,
    onManualEntryClick: () -> Unit,
    onAction: (Action?) -> Unit,
    onApplyManualCoupon: (String) -> Unit,
    onDismiss: () -> Unit,
    onBack: () -> Unit,
) {
    // The when is exhaustive over the four states. Manual entry reads its header from data, while
    // the list and empty states carry it on the state itself. Loading yields null, so the header
    // then shows only the close button.
    val headerText = when (screenState) {
        is CouponRedemptionScreenState.ShowingManualEntry -> screenState.data.header
        is CouponRedemptionScreenState.ShowingCoupons -> screenState.header
        is CouponRedemptionScreenState.ShowingEmptyState -> screenState.header
        is CouponRedemptionScreenState.LoadingCoupons -> null
    }
    // Body and header read the same screenState in one composition, so the back icon and the body
    // can never disagree about being in manual entry.
    GenericBottomSheet(
        body = {
            Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.7f)) {
                // The surrounding column caps the body at 70% of the height the sheet offers. The
                // list and manual entry bodies pad only start, end and bottom, while the empty
                // state pads medium on top and bottom.
                when (screenState) {
                    is CouponRedemptionScreenState.LoadingCoupons -> LoadingScreen()
                    is CouponRedemptionScreenState.ShowingCoupons -> CouponRedemptionScreen(
                        Modifier.fillMaxWidth().padding(
                            start = AppTheme.spacing.extraSmall,
                            end = AppTheme.spacing.extraSmall,
                            bottom = AppTheme.spacing.large,
                        ),
                        screenState,
                        onCouponClick,
                        onManualEntryClick,
                        onAction,
                    )

                    is CouponRedemptionScreenState.ShowingEmptyState -> EmptyCouponsScreen(
                        Modifier.fillMaxWidth().padding(
                            horizontal = AppTheme.spacing.extraSmall,
                            vertical = AppTheme.spacing.medium,
                        ),
                        screenState,
                        onManualEntryClick,
                    )

                    is CouponRedemptionScreenState.ShowingManualEntry -> ManualCouponEntryScreen(
                        Modifier.fillMaxWidth().padding(
                            start = AppTheme.spacing.extraSmall,
                            end = AppTheme.spacing.extraSmall,
                            bottom = AppTheme.spacing.large,
                        ),
                        screenState,
                        onApplyManualCoupon,
                    )
                }
            }
        },
        header = {
            val isManualEntry = screenState is CouponRedemptionScreenState.ShowingManualEntry
            HeaderScreen(
                text = headerText,
                onBack = { onBack() },
                onDismiss = { onDismiss() },
                isBackVisible = isManualEntry,
            )
        },
    )
}

/**
 * Children of the Box are stacked rather than laid out in a row, so each one is placed only by its
 * own align: back at start, title in the centre, close at end.
 */
@Composable
private fun HeaderScreen(
    text: ProgressiveText?,
    onDismiss: () -> Unit,
    isBackVisible: Boolean,
    onBack: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth().height(CouponRedemptionDimensions.headerHeight)) {
        // True only in manual entry, per the caller. The clickable comes after size, so the touch
        // target is exactly iconSize and the start padding lies outside it.
        if (isBackVisible) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = AppTheme.spacing.medium)
                    .size(CouponRedemptionDimensions.iconSize)
                    .clickable(onClick = onBack),
                tint = AppTheme.colors.content.neutral.secondary,
            )
        }
        // The title spans the full width but is held to one line and ellipsized, so long headers
        // never wrap and change the fixed header height.
        text?.let {
            UiGarneBex(
                text = it,
                color = AppTheme.colors.content.neutral.secondary,
                style = AppTheme.typography.heading.regular.medium,
                modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // The close button is rendered in every state, including loading.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = AppTheme.spacing.medium),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close_icon),
                contentDescription = null,
            )
        }
    }
}

/**
 * Lays out a scrolling list above a button that stays in place below it.
 */
@Composable
private fun CouponRedemptionScreen(
    modifier: Modifier,
    screenState: CouponRedemptionScreenState.ShowingCoupons,
    onCouponClick: (CartCoupon) -> Unit,
    onManualEntryClick: () -> Unit,
    onAction: (Action?) -> Unit,
) {
    Column(modifier = modifier) {
        // weight(1f) gives the list whatever height the column has left after the button. The list
        // scrolls inside that space while the button stays visible. This relies on the bounded
        // height set by the caller's 0.7 fraction.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // An empty coupon list still renders the footer item, so the manual entry link stays
            // reachable.
            val coupons = screenState.data.coupons
            // Each row's lambda captures its own coupon, so a click reports the exact coupon
            // shown. onAction is passed through unchanged for actions inside the item.
            items(coupons) { coupon ->
                CouponItem(
                    coupon = coupon,
                    onClick = { onCouponClick(coupon) },
                    onAction = onAction,
                )
            }
            // The footer is the last lazy item rather than a fixed child, so it scrolls with the
            // coupons and appears only after the final one.
            item {
                CouponRedemptionModalFooter(
                    modifier = Modifier.padding(top = AppTheme.spacing.small, bottom = AppTheme.spacing.small),
                    text = screenState.data.manualRedemption.description,
                    linkText = screenState.data.manualRedemption.prompt,
                    onClick = onManualEntryClick,
                )
            }
        }

        // The button is rendered for every themed button type, but a click only forwards an action
        // when it is a GarneBexButton in the Enabled state; any other type or state makes the
        // click a no-op.
        UiThemedButton(
            button = screenState.data.button,
            onClick = {
                // Only an enabled text button carries an action to run
                val state = (screenState.data.button as? GarneBexButton)?.state
                if (state is ThemedButtonState.Enabled) {
                    // The is-check smart-casts state to Enabled, which is what makes action
                    // readable here.
                    onAction(state.action)
                }
            },
            modifier = Modifier.fillMaxWidth().padding(top = AppTheme.spacing.large),
        )
    }
}

/**
 * Replaces the list when there are no coupons. It has no bottom button and no weighted child, so
 * it takes only the height its content needs.
 */
@Composable
private fun EmptyCouponsScreen(
    modifier: Modifier,
    screenState: CouponRedemptionScreenState.ShowingEmptyState,
    onManualEntryClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // forTheme picks the light or dark image from the current system setting. The same
        // imageHeight is used for both sides, giving a square image. The debug placeholder painter
        // shows while the URL loads.
        AsyncImage(
            model = screenState.data.image.forTheme(isSystemInDarkTheme()).url,
            contentDescription = null,
            modifier = Modifier.size(CouponRedemptionDimensions.imageHeight),
            placeholder = placeholderPainter(),
        )
        UiGarneBex(
            text = screenState.data.title,
            color = AppTheme.colors.content.neutral.primary,
            style = AppTheme.typography.body.regular.small,
            modifier = Modifier.padding(top = AppTheme.spacing.extraSmall),
            textAlign = TextAlign.Center,
        )
        // This adds medium height on top of the column's medium spacing, so the gap above the
        // divider is twice the others (medium + medium + medium between title and divider).
        Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
        // At 80% width the divider is centred by the column's horizontal alignment, leaving 10%
        // free on each side.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(0.8f),
            thickness = AppTheme.dimensions.divider.thickness,
            color = AppTheme.colors.border.neutral.subtle,
        )
        // This is the same footer as in the list, so both screens lead to manual entry through
        // identical text and callback.
        CouponRedemptionModalFooter(
            modifier = Modifier.padding(vertical = AppTheme.spacing.small),
            text = screenState.data.manualRedemption.description,
            linkText = screenState.data.manualRedemption.prompt,
            onClick = onManualEntryClick,
        )
    }
}

/**
 * Collects a code locally and hands it upward only when the button is pressed.
 */
@Composable
private fun ManualCouponEntryScreen(
    modifier: Modifier,
    screenState: CouponRedemptionScreenState.ShowingManualEntry,
    onApply: (String) -> Unit,
) {
    // Plain remember keeps the text across recompositions only. It starts empty each time this
    // screen enters composition, for example after going back and reopening manual entry.
    var inputText by remember { mutableStateOf("") }
    // Vertical scrolling lets the title, field and button stay reachable when the 70% cap or an
    // open keyboard leaves less room than they need.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is optional; when it is null the field moves to the top of the form.
        screenState.data.title?.let { title ->
            UiGarneBex(
                text = title,
                color = AppTheme.colors.content.neutral.primary,
                style = AppTheme.typography.heading.bold.small,
                textAlign = TextAlign.Center,
            )
        }
        // The field is controlled: each edit is written to inputText, and the field shows only
        // what inputText holds.
        TextField(
            value = inputText,
            onValueChange = { inputText = it },
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = {
                if (inputText.isNotBlank()) {
                    // The icon is shown only for non-blank input, so "   " shows no icon. Tapping
                    // it sets the text to empty, which also hides the icon on the next
                    // recomposition.
                    Icon(
                        painter = painterResource(R.drawable.ic_close_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { inputText = "" }
                            .padding(AppTheme.spacing.extraSmall),
                        tint = AppTheme.colors.content.neutral.secondary,
                    )
                }
            },
            placeholder = {
                screenState.data.placeholder?.let {
                    // The TextField shows this only while the value is empty. A null placeholder
                    // leaves the empty field bare.
                    UiGarneBex(
                        text = it,
                        color = AppTheme.colors.content.neutral.primary,
                        style = AppTheme.typography.body.regular.small,
                    )
                }
            },
            colors = TextFieldDefaults.colors(
                focusedTextColor = AppTheme.colors.content.neutral.primary,
                unfocusedTextColor = AppTheme.colors.content.neutral.primary,
                focusedIndicatorColor = AppTheme.colors.border.neutral.primary,
                unfocusedIndicatorColor = AppTheme.colors.border.neutral.primary,
            ),
        )
        // Unlike the list screen, the button's own state is not checked here. Blank input is
        // ignored, and anything else is trimmed before being sent, so "  ABC " is applied as
        // "ABC".
        UiThemedButton(
            button = screenState.data.button,
            onClick = {
                if (inputText.isNotBlank()) {
                    onApply(inputText.trim())
                }
            },
            modifier = Modifier.fillMaxWidth().padding(top = AppTheme.spacing.extraLarge),
        )
    }
}

/**
 * Places an optional description above a required link, both centred and in the same heading
 * style. Only the link reacts to taps.
 */
@Composable
private fun CouponRedemptionModalFooter(
    modifier: Modifier,
    text: ProgressiveText?,
    linkText: ProgressiveText,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When the description is null, only the link remains, and the column spacing then adds no
        // gap.
        text?.let {
            UiGarneBex(
                text = it,
                color = AppTheme.colors.content.neutral.secondary,
                style = AppTheme.typography.heading.bold.large,
                textAlign = TextAlign.Center,
            )
        }
        // clickable covers the whole laid-out text of the link, so a tap anywhere on it calls
        // onClick.
        UiGarneBex(
            text = linkText,
            color = AppTheme.colors.content.neutral.secondary,
            style = AppTheme.typography.heading.bold.large,
            modifier = Modifier.clickable(onClick = onClick),
            textAlign = TextAlign.Center,
        )
    }
}
