/*
 * Asks the server for an upload URL for a video. It sends the user-entered details in a request
 * body and maps the returned video entry to a VideoUploadUrl.
 */
package remote.datasource

import app.api.ApiException
import app.api.request.ApiClientBase
import api.VideoUploadApi
import vallarel.sdk.data.rest.request.UploadVideoBodyRequest
import vallarel.sdk.domain.entities.videoUpload.VideoUploadUrl
import result.Result

internal class RemoteGetVideoUrlDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao), VideoUploadApi {

  override suspend fun requestVideoUploadUrl(
    title: String?,
    comments: String?,
    mode: String?,
    thumbnailTimestamp: String?,
    consentSelection: String?,
    videoUid: String
  ): Result<VideoUploadUrl, ApiException> {
    // A null title is sent as an empty string, while the other optional fields pass through as
    // null. The consent selection goes into the creatorConsent field. A missing video in the
    // response maps to null.
    return executeRequestWithDefaults(dao.endpoints.getVideoUrl(
        UploadVideoBodyRequest(
            title = title.orEmpty(),
            comments = comments,
            mode = mode,
            thumbnailTimestamp = thumbnailTimestamp,
            creatorConsent = consentSelection,
            videoUid = videoUid,
        )
    )) { responseVideoUploadWrapper ->
      responseVideoUploadWrapper.video?.toVideoUploadUrl()
    }
  }
}
