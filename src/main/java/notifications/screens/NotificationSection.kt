/*
 * Draws one notification as a tappable card row: an image tile, a text column and a trailing
 * status column. NotificationSection is the entry point and reads everything from
 * uiItem.notification on each recomposition, keeping no state of its own. The seen flag switches
 * the card between a filled and an outlined style, shows or hides the unread dot, and changes how
 * the trailing column is aligned. The runtime type of additionalInformation picks one of the three
 * detail composables below. onNavigateListener is shared by the card, the badge and the review
 * text, while onMuteListener is wired only to the mute icon.
 */
package notifications.screens

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import badges.Badge
import badges.toBadgeUiItem
import coil3.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import components.EllipsizedText
import app.fragment.CurrencyFormatter
import currency.formatCurrentPrice
import currency.formatPreviousPrice
import app.visibility.clickableOnPass
import gr.vallarel.ui.notifications.presentation.VallarelNotificationRenderItem
import rating2.RatingBar
import rating2.RatingBarSize
import vallarel.sdk.domain.entities.notifications.PriceDropInformation
import vallarel.sdk.domain.entities.notifications.QuestionInformation
import vallarel.sdk.domain.entities.notifications.ReviewInformation
import theme.AppTheme
import app.domain.util.NonBlankChecks.hasText as hasContent

/**
 * Shows the current price, a "from" label and the previous price on one line. Both prices are
 * formatted with the formatter supplied by the caller, and the caller also supplies the top
 * padding through modifier.
 */
@Composable
fun NotificationPriceDropSection(
    uiItem: PriceDropInformation,
    currencyFormatter: CurrencyFormatter,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = uiItem.price.formatCurrentPrice(currencyFormatter),
            color = AppTheme.colors.content.text.primary,
            style = AppTheme.typography.label.medium.bold
        )
        Text(
            text = stringResource(R.string.from),
            modifier = Modifier
                .padding(start = AppTheme.spacing.xxSmall),
            color = AppTheme.colors.content.text.secondary,
            style = AppTheme.typography.label.medium.light
        )
        Text(
            text = uiItem.price.formatPreviousPrice(currencyFormatter),
            modifier = Modifier
                .padding(start = AppTheme.spacing.xxSmall),
            color = AppTheme.colors.content.text.secondary,
            style = AppTheme.typography.label.medium.light
        )
    }
}

/**
 * Shows a tertiary "from" label followed by the questioner's name, separated by a fixed xxSmall
 * gap.
 */
@Composable
fun NotificationQnASection(
    uiItem: QuestionInformation,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.from),
            color = AppTheme.colors.content.text.tertiary,
            style = AppTheme.typography.caption.small.regular
        )
        Spacer(
            modifier = Modifier
                .width(AppTheme.spacing.xxSmall)
        )
        Text(
            text = uiItem.questioner,
            color = AppTheme.colors.content.text.primary,
            style = AppTheme.typography.caption.small.regular
        )
    }
}

/**
 * Stacks a small rating bar above the review text, with an xSmall gap between them. The text is
 * left out entirely when the description has no content.
 */
@Composable
fun NotificationReviewSection(
    uiItem: ReviewInformation,
    onNavigateListener: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        RatingBar(uiItem.rating.toFloat(), RatingBarSize.Small)

        Spacer(
            modifier = Modifier
                .height(AppTheme.spacing.xSmall)
        )

        // The !! relies on hasContent returning false for a null description, so the value is
        // non-null inside this branch. Tapping the text calls the same navigation callback as the
        // card.
        if (hasContent(uiItem.description)) EllipsizedText(
            text = uiItem.description!!,
            style = AppTheme.typography.body.medium.light,
            color = AppTheme.colors.content.text.secondary,
            maxLines = 4,
            ellipsize = TextUtils.TruncateAt.END,
            onClick = onNavigateListener
        )
    }
}

/**
 * Composes the whole card and passes the formatter and callbacks down to the detail section that
 * is chosen.
 */
@Composable
fun NotificationSection(
    uiItem: VallarelNotificationRenderItem,
    currencyFormatter: CurrencyFormatter,
    onNavigateListener: () -> Unit,
    onMuteListener: () -> Unit
) {
    // clip comes before background and border so both follow the card shape. clickable comes
    // before padding so the padding area is also tappable. IntrinsicSize.Min bounds the row's
    // height, which lets the trailing column's fillMaxHeight match the tallest child instead of
    // growing without limit.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .then(
                if (uiItem.notification.seen) {
                    // Seen notifications get a filled surface and no border.
                    Modifier.background(AppTheme.colors.surface.elevated.fill)
                } else {
                    // Unseen notifications get only a thin outline and no fill.
                    Modifier.border(
                        width = AppTheme.shapes.borderWidth.thin,
                        shape = AppTheme.shapes.card,
                        color = AppTheme.colors.outline.muted.strong
                    )
                }
            )
            .clickable(onClick = onNavigateListener)
            .padding(
                bottom = AppTheme.spacing.small,
                start = AppTheme.spacing.medium,
                top = AppTheme.spacing.small,
                end = AppTheme.spacing.medium
            )
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed-size white tile keeps the image frame the same size no matter what the loaded
        // image looks like.
        Box(
            modifier = Modifier
                .padding(top = AppTheme.spacing.xSmall, bottom = AppTheme.spacing.xSmall)
                .width(dimensionResource(R.dimen.user_notification_image_container_size))
                .height(dimensionResource(R.dimen.user_notification_image_container_size))
                .clip(AppTheme.shapes.card)
                .background(Color.White)
        ) {
            // The image is inset by xSmall inside the tile and sized from its own dimension
            // resource.
            AsyncImage(
                modifier = Modifier
                    .padding(AppTheme.spacing.xSmall)
                    .height(dimensionResource(R.dimen.user_notification_image_size))
                    .width(dimensionResource(R.dimen.user_notification_image_size)),
                model = uiItem.notification.imageUrl.url,
                contentDescription = ""
            )
        }
        // weight(1f) gives this column all the width left over after the image and trailing
        // column, so long text wraps here instead of pushing the other columns out.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            // The title is capped at three lines and ends with an ellipsis when it overflows.
            Text(
                text = uiItem.notification.title,
                color = AppTheme.colors.content.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = AppTheme.typography.title.medium.regular
            )
            // A blank subtitle, whether empty or whitespace only, is skipped together with its top
            // padding, so no empty gap is left.
            if (uiItem.notification.subtitle.isNotBlank()) {
                Text(
                    text = uiItem.notification.subtitle,
                    modifier = Modifier
                        .padding(top = AppTheme.spacing.xSmall),
                    color = AppTheme.colors.content.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = AppTheme.typography.body.medium.light
                )
            }
            // This gap is always added, even when neither a badge nor extra information follows
            // it.
            Spacer(
                modifier = Modifier
                    .height(AppTheme.spacing.xSmall)
            )
            // Nothing is drawn when there is no badge or it maps to null. key(badge) ties the
            // badge's composition to its value, so a different badge starts with fresh remembered
            // state.
            uiItem.notification.badge?.toBadgeUiItem()?.let { badge ->
                key(badge) {
                    // Tapping the badge also navigates to the notification target
                    Badge(
                        badge,
                        Modifier
                            .clickableOnPass(pass = PointerEventPass.Initial) { onNavigateListener() }
                    )
                }
            }
            // Exactly one detail section is shown, chosen by type, and each gets the same xSmall
            // top padding. A null value adds nothing.
            when (val information = uiItem.notification.additionalInformation) {
                is PriceDropInformation -> NotificationPriceDropSection(information, currencyFormatter, Modifier
                    .padding(top = AppTheme.spacing.xSmall))

                is QuestionInformation -> NotificationQnASection(information, Modifier
                    .padding(top = AppTheme.spacing.xSmall))

                is ReviewInformation -> NotificationReviewSection(information, onNavigateListener, Modifier
                    .padding(top = AppTheme.spacing.xSmall))

                null -> Unit
            }
        }
        // fillMaxHeight works here because of the intrinsic height set on the row. Unseen cards
        // pin the content to the top so the dot lines up with the title, and seen cards centre the
        // mute icon.
        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = if (uiItem.notification.seen) Arrangement.Center else Arrangement.Top
        ) {
            // The round info-coloured dot is the only unread marker and is drawn only when the
            // notification is unseen.
            if (!uiItem.notification.seen) {
                Box(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.user_notification_viewed_drawable_size))
                        .clip(CircleShape)
                        .background(AppTheme.colors.status.info.indicator)
                        .align(Alignment.CenterHorizontally)
                )
            }
            // The mute icon appears only when the notification carries a mute action. Its image is
            // chosen for the current system dark or light theme.
            uiItem.notification.muteNotificationAction?.let {
                // Padding is applied after the fixed size, so the top padding takes space from
                // inside the icon's box and shrinks the drawn image. Because clickable is applied
                // after the padding, the padded strip at the top does not respond to taps.
                AsyncImage(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.user_notification_mute_icon_size))
                        .width(dimensionResource(R.dimen.user_notification_mute_icon_size))
                        .padding(top = AppTheme.spacing.medium)
                        .clickable(onClick = onMuteListener),
                    model = it.image?.forTheme(isSystemInDarkTheme())?.url,
                    contentDescription = null
                )
            }
        }
    }
}
