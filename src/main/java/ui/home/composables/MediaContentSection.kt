/*
 * Renders one media entry of a gallery inside a top-padded, card-width box. It picks an async
 * image loader for URL images or the video player for videos. Width and the playback-second
 * callback are passed straight through to the video content. Any other media type leaves the box
 * empty.
 */
package ui.home.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coreui.tools.debugPlaceholder
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video
import theme.AppTheme
import video.VideoContent

/**
 * The caller must pass a non-empty list, because reading the first entry throws on an empty one.
 */
@Composable
fun MediaContentSectionItem(
    galleryList: List<Media>,
    width: Float = 0f,
    onVideoCurrentSecondChanged: (Float) -> Unit = {},
){
    // Only the first entry of the gallery is rendered.
    val galleryItem = galleryList[0]

    // Width is fixed first, so the later fillMaxWidth can only fill that card width and never
    // grows the box past it.
    Box(
        modifier = Modifier
            .padding(
                top = AppTheme.spacing.large,
            )
            .width(CardDimens.cardWidth)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        when (galleryItem) {
            is UrlImage -> {
                // Crop fills the clipped shape and trims any overflow rather than leaving empty
                // bands.
                AsyncImage(
                    model = galleryItem.url,
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    placeholder = debugPlaceholder(),
                    modifier = Modifier.clip(AppTheme.shapes.medium),
                )
            }

            is Video -> {
                VideoContent(
                    videoPath = galleryItem.videoUrl,
                    width = width,
                    onVideoCurrentSecondChanged = onVideoCurrentSecondChanged,
                )
            }

            else -> {}
        }
    }
}
