/*
 * Shows an ExoPlayer inside a StyledPlayerView and polls its position. The player is built once
 * per videoPath and starts from the given second. It is released when it leaves composition or
 * when the path changes. A loop keyed to the same player reports the position once a second while
 * it plays.
 */
package video

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlinx.coroutines.delay
import vallarel.sdk.domain.entities.common.WebUrl

/** How often the playing position is reported. */
private const val POSITION_INTERVAL_MS = 1000L

/**
 * Plays [videoPath] inline from the second [width] (the section's stored playback position) and
 * reports the playing second to [onVideoCurrentSecondChanged] while it plays.
 */
@Composable
fun VideoContent(
    videoPath: WebUrl?,
    width: Float,
    onVideoCurrentSecondChanged: (Float) -> Unit,
) {
    val context = LocalContext.current
    val player = remember(videoPath) {
        ExoPlayer.Builder(context).build().apply {
            videoPath?.let { setMediaItem(MediaItem.fromUri(it.value)) }
            // Converts seconds to milliseconds: a width of 12.5 seeks to 12500 ms.
            seekTo((width * 1000).toLong())
            prepare()
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    LaunchedEffect(player) {
        while (true) {
            delay(POSITION_INTERVAL_MS)
            // Converts milliseconds back to seconds as a Float, so 12500 ms reports 12.5. Nothing
            // is reported while the player is paused.
            if (player.isPlaying) onVideoCurrentSecondChanged(player.currentPosition / 1000f)
        }
    }
    AndroidView(factory = { StyledPlayerView(it).apply { this.player = player } }, modifier = Modifier.fillMaxWidth())
}
