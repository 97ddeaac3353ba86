/*
 * Carries the upload URL and video identifier returned for a video upload and converts them to the
 * domain VideoUploadUrl.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.videoUpload.VideoUploadUrl
import app.domain.util.NonBlankChecks

@JsonObject
data class RestVideoUploadUrl constructor(
	@JsonField(name = arrayOf("upload_url")) var uploadUrl: String? = null,
	@JsonField(name = arrayOf("video_uid")) var videoUid: String? = null
) : RootObject() {

	public fun toVideoUploadUrl(): VideoUploadUrl? {
		val safeVideoUid = videoUid
		// Only videoUid is checked, and a rejected one gives null. uploadUrl passes through even
		// when null.
		if (!NonBlankChecks.isNonBlank(safeVideoUid)) return null

		return VideoUploadUrl(
				videoUrl = uploadUrl,
				videoUid = safeVideoUid!!)
	}
}
