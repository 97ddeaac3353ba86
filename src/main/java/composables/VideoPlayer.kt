/*
 * Builds one ExoPlayer per url and shows it in a StyledPlayerView through AndroidView. It releases
 * the player when the url changes or the call leaves the composition, and keeps the player's
 * volume in step with the volume argument.
 */
package composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Plays a video url inline with ExoPlayer at the given volume, and reports the video's aspect ratio
 * once its size is known.
 */
@Composable
fun VideoPlayer(
    url: WebUrl?,
    volume: Float,
    onAspectRatioChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed on url: a new url builds a new player, and the effect below, keyed on the player,
    // releases the old one.
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            this.volume = volume
            url?.let { setMediaItem(MediaItem.fromUri(it.value)) }
            addListener(object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    // The positive-height guard keeps this from dividing by zero before a size is
                    // known; a 1920 by 1080 video reports 1920 / 1080 ≈ 1.78.
                    if (videoSize.height > 0) onAspectRatioChange(videoSize.width.toFloat() / videoSize.height)
                }
            })
            prepare()
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    // The builder set the volume only once, when the player was made; this pushes later volume
    // values to the same player after each successful recomposition.
    SideEffect { player.volume = volume }
    AndroidView(factory = { StyledPlayerView(it).apply { this.player = player } }, modifier = modifier)
}
