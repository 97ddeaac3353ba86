/*
 * Draws a Media item inside a transparent Surface shaped by the given corners, picking a video
 * player or a remote image by the item's runtime type. Any other Media subtype leaves the Surface
 * empty.
 */
package app.screen.base

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import composables.VideoPlayer
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video
import theme.VallarelThemeTokens

/**
 * By default only the top two corners are rounded, by the theme's small spacing, and the bottom
 * stays square.
 */
@Composable
fun renderMedia(
    media: Media,
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(
        topStart = VallarelThemeTokens.spacing.small,
        topEnd = VallarelThemeTokens.spacing.small,
    ),
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = Color.Transparent,
    ) {
        // The branch order does not matter here because Video and UrlImage are separate types
        // checked with is.
        when (media) {
            is Video -> {
                val onAspectRatioChange = { newAspectRatio: Float ->
                    // Reported aspect ratio changes are ignored.
                }
                // The video is sized by its ratio at full width, for example a ratio of 2.0 gives
                // a height half the width.
                VideoPlayer(
                    media.videoUrl,
                    0f,
                    onAspectRatioChange,
                    // Falls back to 16:9 when the media has no ratio
                    Modifier.aspectRatio(media.videoRatio?.value?.toFloat() ?: 1.7777778f).fillMaxWidth(),
                )
            }
            is UrlImage -> {
                // The image is cropped to fill its ratio box, so a source with another shape loses
                // its edges rather than leaving empty bands.
                AsyncImage(
                    model = media.url,
                    contentDescription = "",
                    modifier = Modifier.aspectRatio(media.ratio?.value?.toFloat() ?: 1.7777778f).fillMaxWidth(),
                    contentScale = ContentScale.Crop,
                )
            }
            else -> {}
        }
    }
}
