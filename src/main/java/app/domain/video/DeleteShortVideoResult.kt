package app.domain.video

import vallarel.sdk.domain.entities.media.ShortVideoId

/** The answer to deleting a short video: the deleted video's id and the server's details about it. */
data class DeleteShortVideoResult(
    val shortVideoId: ShortVideoId?,
    val details: VideoDetails,
)

/** The server's text about a video request (its description, shown to the user). */
data class VideoDetails(
    val description: String?,
    val title: String?,
)
