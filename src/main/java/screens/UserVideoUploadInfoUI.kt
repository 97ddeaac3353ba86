/*
 * Builds a video-upload onboarding screen: a vertically scrolling column holding a horizontal row
 * of info cards and a full-width start button. The cards come from
 * VideoUploadCardItem.defaultItems() and are laid out by CardsList, with each card drawn by
 * UserVideoUploadInfoCard. A tap on a card, or on a link inside its HTML description, resolves the
 * card's link string resource and passes that string to onCardClick, so the caller decides what to
 * open. The start button only calls onStartAction.
 */
package screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonState
import designsystem.kit.components2.FilledPrimaryMediumButton
import model.VideoUploadCardItem
import theme.VallarelThemeTokens
import composables.HtmlText

@Composable
fun CardsList(list: List<VideoUploadCardItem>, onCardClick: (String) -> Unit) {
    LazyRow { addCardItems(list, onCardClick) }
}

/**
 * Emits one lazy item per entry in list order, with no keys; an empty list gives an empty row.
 */
private fun LazyListScope.addCardItems(
    list: List<VideoUploadCardItem>,
    onCardClick: (String) -> Unit
) {
    items(list) { item ->
        UserVideoUploadInfoCard(item, onCardClick)
    }
}

@Composable
fun UserVideoUploadInfoCard(
    contentItem: VideoUploadCardItem,
    onCardClick: (String) -> Unit
) {
    // linkRes is nullable and is resolved during composition, because stringResource cannot be
    // called inside a click lambda. When it is null, the card stays clickable but both click
    // handlers do nothing.
    val cardUrl = contentItem.linkRes?.let { stringResource(it) }
    Column(
        modifier = Modifier
            .width(dimensionResource(R.dimen.upload_video_onboard_card_width))
            .clickable(onClick = { cardUrl?.let(onCardClick) })
    ) {
        Image(
            painter = painterResource(contentItem.imageRes),
            contentDescription = "",
            modifier = Modifier
                .padding(end = VallarelThemeTokens.spacing.large)
                .fillMaxWidth()
                .clip(VallarelThemeTokens.shapes.large)
        )
        // maxLines = 1 cuts a title longer than one line down to a single line.
        Text(
            text = stringResource(contentItem.titleRes),
            modifier = Modifier.padding(top = VallarelThemeTokens.spacing.medium),
            color = VallarelThemeTokens.colors.text.primary,
            maxLines = 1,
            style = VallarelThemeTokens.typography.body.medium.regular
        )
        // The handler ignores whichever URL the HTML link points to and always forwards the card's
        // own cardUrl, so a link tap and a card tap lead to the same place.
        HtmlText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = VallarelThemeTokens.spacing.large,
                    end = VallarelThemeTokens.spacing.large,
                    bottom = VallarelThemeTokens.spacing.small
                ),
            html = stringResource(contentItem.descriptionRes),
            color = VallarelThemeTokens.colors.text.primary,
            onUrlClick = { cardUrl?.let(onCardClick) }
        )
    }
}

@Composable
fun UserVideoUploadInfoScreen(
    onStartAction: () -> Unit,
    onCardClick: (String) -> Unit
) {
    // The card set is fixed here, so callers of this screen cannot supply their own items.
    val cardContents = VideoUploadCardItem.defaultItems()
    // The column has no end padding, so the card row can scroll to the screen edge. End spacing
    // comes only from each child's own end padding.
    Column(
        modifier = Modifier
            .background(VallarelThemeTokens.colors.background.primary)
            .padding(
                start = VallarelThemeTokens.spacing.small,
                top = VallarelThemeTokens.spacing.small,
                bottom = VallarelThemeTokens.spacing.small
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        CardsList(cardContents, onCardClick = onCardClick)
        FilledPrimaryMediumButton(
            text = stringResource(R.string.upload_video_onboard_btn_start),
            buttonState = ButtonState.Default,
            onButtonClickListener = onStartAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = VallarelThemeTokens.spacing.small)
        )
    }
}
