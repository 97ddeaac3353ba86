package app.domain.video

import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.section.ContentSectionVideo

/** One page of short videos (the reels feed), with the server's pagination when it sent one. */
data class VideoPage(
    val sections: List<ContentSectionVideo>,
    val pagination: PaginationInfo?,
)

/** The pagination of a video page; the next page continues from its cursor. */
data class PaginationInfo(val pagination: Pagination)
