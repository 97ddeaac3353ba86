/*
 * Requests a video upload URL. Every field may be null except videoUid, which must be a non-null
 * String.
 */
package api

import app.api.ApiException
import vallarel.sdk.domain.entities.videoUpload.VideoUploadUrl
import result.Result

interface VideoUploadApi {
    suspend fun requestVideoUploadUrl(
        title: String?, comments: String?,
        mode: String?, thumbnailTimestamp: String?,
        consentSelection: String?, videoUid: String
    ): Result<VideoUploadUrl, ApiException>
}
