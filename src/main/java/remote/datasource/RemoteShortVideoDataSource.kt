/*
 * Maps the short-video endpoints on the client's endpoints object into Result values for the
 * ShortVideoApi interface. Each method passes an endpoint call to executeRequestWithDefaults,
 * along with a lambda that turns the response body into a domain object. A lambda returns null
 * when the body holds nothing usable. Delete and flag calls wrap the server's success message,
 * while the fetch calls turn raw sections into ContentSectionVideo lists or pages.
 */
package remote.datasource

import app.api.ApiException
import app.api.request.ApiClientBase
import app.domain.flag.FlagReasonsResult
import app.domain.flag.FlagResultDetails
import app.domain.util.orNullIfBlank
import app.request.BaseRequest
import app.request.RequestParams
import result.Result
import api.ShortVideoApi
import vallarel.sdk.data.rest.model.toFlag
import vallarel.sdk.data.rest.request.FlagShortVideoRequest
import vallarel.sdk.domain.entities.review.Flag
import vallarel.sdk.domain.entities.section.ContentSectionVideo
import app.domain.video.DeleteShortVideoResult
import app.domain.video.PaginationInfo
import app.domain.video.VideoDetails
import app.domain.video.VideoPage

class RemoteShortVideoDataSource(
    dao: ApiClientBase
) : AbstractRemoteDataSource(dao), ShortVideoApi {

    override suspend fun deleteShortVideo(
        id: String
    ): Result<DeleteShortVideoResult, ApiException> = executeRequestWithDefaults(
        dao.endpoints.deleteShortVideoById(id)
    ) { response ->
        if (response?.shortVideo?.getShortVideoId() == null && response.meta.successMessage == null)
            // The result is null only when both the id and the success message are missing; if
            // either is present, a result is built, and a blank message becomes a null
            // description.
            null
        else
            DeleteShortVideoResult(
                shortVideoId = response?.shortVideo?.getShortVideoId(),
                details = VideoDetails(description = response.meta.successMessage.orNullIfBlank()?.value, null)
            )
    }

    override suspend fun getVideoFlags(): Result<List<Flag>, ApiException> = executeRequestWithDefaults(
        dao.endpoints.getVideoFlagReasons()
    ) { response ->
        response?.flags?.mapNotNull { flag -> flag.toFlag() }
    }

    override suspend fun flagShortVideo(
        shortVideoId: String,
        request: FlagShortVideoRequest
    ): Result<FlagReasonsResult, ApiException> = executeRequestWithDefaults(
        dao.endpoints.setVideoFlagReason(shortVideoId, request)
    ) { flags ->
        val flagsList = flags?.flags?.mapNotNull { it.toFlag() } ?: emptyList()
        val details = flags.meta.successMessage
        // If every flag was dropped but a message is present, even a blank one, a result is still
        // returned, with an empty list and a null description.
        if (flagsList.isEmpty() && details == null)
            null
        else
            FlagReasonsResult(
                flags = flagsList,
                details = FlagResultDetails(description = details.orNullIfBlank()?.value, null)
            )
    }

    override suspend fun getShortVideos(useCase: BaseRequest): Result<VideoPage, ApiException> = executeRequestWithDefaults(
        dao.endpoints.getReels(useCase.buildParams())
    ) { response ->
        val videos = response?.sections?.mapNotNull { it?.toContentSection() as? ContentSectionVideo }
        if (videos == null)
            null
        else {
            // Pagination is optional and is wrapped only when the meta carries it.
            val pagination = response.meta.pagination
            VideoPage(
                sections = videos,
                pagination = pagination?.let { PaginationInfo(it) }
            )
        }
    }

    override suspend fun getSectionVideos(id: String): Result<List<ContentSectionVideo>, ApiException> = executeRequestWithDefaults(
        dao.endpoints.getShortVideoById(id, RequestParams.RequestParamsBuilder().build().buildParams())
    ) { response ->
        val video = response.section?.toContentSection() as? ContentSectionVideo ?: return@executeRequestWithDefaults null
        buildList { add(0, video) }
    }

    override suspend fun getSectionVideoList(id: String): Result<List<ContentSectionVideo>, ApiException> = executeRequestWithDefaults(
        dao.endpoints.getShortVideoById(id, RequestParams.RequestParamsBuilder().withSimilarMeta().build().buildParams())
    ) { response ->
        val video = response.section?.toContentSection() as? ContentSectionVideo ?: return@executeRequestWithDefaults null

        // The requested video first, followed by the videos listed in the response meta.
        val contentSection = buildList {
            add(0, video)
            // When the similar list is absent, the result holds only the requested video; if the
            // requested section is not a video, similar entries are never read.
            response.meta.similar?.let { sections ->
                addAll(sections.mapNotNull { it.toContentSection() as? ContentSectionVideo })
            }
        }
        contentSection
    }
}
