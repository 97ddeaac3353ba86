/*
 * Builds the Compose screen for picking a video thumbnail: a player preview, a title and
 * description from the screen state, a slider from 0 to 100 and a save button. The outer function
 * collects a StateFlow of screen state and passes its current value down to PlayerContent, which
 * draws the preview, texts and slider. User input leaves only through the onAction callback: each
 * slider move sends ChangeThumbnailSelection with the slider value, and the button sends
 * SaveThumbnail. The ExoPlayer is created elsewhere and only attached to a view here; nothing in
 * these functions seeks or starts it.
 */
package app.videoupload.thumbnail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.niobiumlabs.android.apps.vallarel.R
import designsystem.kit.components2.FilledPrimaryMediumButton
import gr.vallarel.designsystem.components.buttons.ButtonState
import kotlinx.coroutines.flow.StateFlow
import theme.VallarelThemeTokens
import thumbnailstate.BackPressedAction
import video.thumbnail.ChangeThumbnailSelection
import video.thumbnail.SaveThumbnail
import video.thumbnail.ThumbnailAction

/**
 * Screen entry point. The player may be null, and it is handed to the preview view unchanged.
 */
@Composable
internal fun UserVideoUploadThumbnailUi(stateFlow: StateFlow<BackPressedAction>, onAction: (ThumbnailAction) -> Unit, player: ExoPlayer?) {
    // Each new emission from the flow causes a recomposition, so the title and description follow
    // the latest state. The flow's current value serves as the first one.
    val state by stateFlow.collectAsState()
    // This is kept in remembered state but is never reassigned here, so the button stays in
    // ButtonState.Default.
    val buttonState by remember { mutableStateOf(ButtonState.Default) }
    Box(modifier = Modifier.fillMaxSize().background(VallarelThemeTokens.colors.surface.neutral.subtle)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = VallarelThemeTokens.spacing.medium,
                    top = VallarelThemeTokens.spacing.small,
                    end = VallarelThemeTokens.spacing.medium,
                    bottom = VallarelThemeTokens.spacing.medium,
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PlayerContent(onAction = onAction, player = player, state = state)
            // The weighted spacer takes up any leftover height, which places the save button below
            // the player content.
            Spacer(modifier = Modifier.weight(1f))
            // Save sends only the SaveThumbnail object and no position. Whoever handles it must
            // keep the value from the last ChangeThumbnailSelection.
            FilledPrimaryMediumButton(text = stringResource(R.string.upload_video_thumbnail_save), buttonState = buttonState, onButtonClickListener = { onAction(SaveThumbnail) }, modifier = Modifier.padding(top = VallarelThemeTokens.spacing.small))
        }
    }
}

@Composable
private fun PlayerContent(onAction: (ThumbnailAction) -> Unit, player: ExoPlayer?, state: BackPressedAction) {
    // The slider position lives only in this composable and starts at 0 on first composition. It
    // is not read from state, and remember does not keep it when the activity is recreated.
    var sliderPosition by remember { mutableStateOf(0f) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // The factory runs once, when the view is created, so the player is bound at that
            // moment. Built-in controls are turned off, which leaves the slider as the only way to
            // choose a frame.
            AndroidView(
                factory = { context ->
                    val playerView = StyledPlayerView(context)
                    playerView.setPlayer(player)
                    playerView.setUseController(false)
                    playerView.setResizeMode(4)
                    playerView
                },
                modifier = Modifier
                    .padding(VallarelThemeTokens.spacing.large)
                    .width(dimensionResource(R.dimen.video_view_width))
                    .height(dimensionResource(R.dimen.video_view_height))
                    .clip(VallarelThemeTokens.shapes.medium),
            )
        }
        // The title and description share one centred row, so they appear side by side rather than
        // stacked.
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = VallarelThemeTokens.spacing.medium),
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(
                text = state.title,
                color = VallarelThemeTokens.colors.content.text.primary,
                style = VallarelThemeTokens.typography.body.medium.bold,
            )
            Text(
                text = state.description,
                color = VallarelThemeTokens.colors.content.text.secondary,
                style = VallarelThemeTokens.typography.body.medium.bold,
            )
        }
        // Each change first updates the local position, so the thumb follows the finger, and then
        // sends the raw float. For example, dragging to the middle sends
        // ChangeThumbnailSelection(50f). Values are not rounded, so a single drag sends many
        // actions.
        Slider(
            value = sliderPosition,
            onValueChange = { position ->
                sliderPosition = position
                onAction(ChangeThumbnailSelection(position))
            },
            modifier = Modifier.padding(horizontal = VallarelThemeTokens.spacing.medium),
            valueRange = 0f..100f,
            colors = SliderDefaults.colors(
                thumbColor = VallarelThemeTokens.colors.surface.accent.base,
                activeTrackColor = VallarelThemeTokens.colors.surface.accent.base,
                inactiveTrackColor = VallarelThemeTokens.colors.surface.neutral.base,
                activeTickColor = VallarelThemeTokens.colors.surface.accent.base.copy(alpha = 0.25f),
                inactiveTickColor = VallarelThemeTokens.colors.surface.accent.base.copy(alpha = 0.25f),
            ),
        )
        // A fixed hint sits under the slider. TextAlign.Center keeps its lines centred if the text
        // wraps.
        Text(
            text = stringResource(R.string.upload_video_thumbnail_prompt),
            modifier = Modifier
                .padding(horizontal = VallarelThemeTokens.spacing.large, vertical = VallarelThemeTokens.spacing.medium)
                .align(Alignment.CenterHorizontally),
            color = VallarelThemeTokens.colors.content.text.tertiary,
            textAlign = TextAlign.Center,
            style = VallarelThemeTokens.typography.caption.small.regular,
        )
    }
}
