/*
 * Builds a domain Video only when orNullIfBlank returns a youtubeId; the title, thumbnail and URL
 * are mapped individually and may each be absent.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video

/**
 * displayRatio comes only from the caller and defaults to null, so the video has no ratio unless
 * one is passed.
 */
internal fun RestYoutubeVideo.asDomainObject(
    displayRatio: Ratio? = null
): Video? =
    youtubeId.orNullIfBlank()?.let { id ->
        Video(
            videoId = id,
            videoTitle = youtubeTitle.orNullIfBlank(),
            videoThumbnailUrl = UrlImage.create(youtubeThumbnailUrl),
            videoUrl = WebUrl.parseOrNull(youtubeUrl),
            videoIsOutdated = outdated,
            videoRatio = displayRatio
        )
    }
