/*
 * Handles short videos: paging them with a BaseRequest, deleting one by id, listing section
 * videos, reading flags and flagging a video. Section videos have two calls, getSectionVideoList
 * and getSectionVideos, with identical signatures. Video and section ids are Strings. Flagging
 * passes the video id separately from the FlagShortVideoRequest body.
 */
package api

import app.api.ApiException
import app.domain.flag.FlagReasonsResult
import app.request.BaseRequest
import app.domain.video.DeleteShortVideoResult
import app.domain.video.VideoPage
import vallarel.sdk.data.rest.request.FlagShortVideoRequest
import vallarel.sdk.domain.entities.review.Flag
import vallarel.sdk.domain.entities.section.ContentSectionVideo
import result.Result

interface ShortVideoApi {
    suspend fun getShortVideos(useCase: BaseRequest): Result<VideoPage, ApiException>

    suspend fun deleteShortVideo(id: String): Result<DeleteShortVideoResult, ApiException>

    suspend fun getSectionVideoList(id: String): Result<List<ContentSectionVideo>, ApiException>

    suspend fun getSectionVideos(id: String): Result<List<ContentSectionVideo>, ApiException>

    /**
     * Takes no arguments and yields a list of Flag values.
     */
    suspend fun getVideoFlags(): Result<List<Flag>, ApiException>

    suspend fun flagShortVideo(
        shortVideoId: String,
        request: FlagShortVideoRequest,
    ): Result<FlagReasonsResult, ApiException>
}
