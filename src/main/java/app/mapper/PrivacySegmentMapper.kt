/*
 * Turns a privacy segments response into domain segments, dropping null and unknown entries. A
 * null list gives an empty result.
 */
package app.mapper

import vallarel.sdk.data.rest.response.ResponsePrivacySegments
import vallarel.sdk.domain.entities.privacy.PrivacySegment

object PrivacySegmentMapper {

    fun mapPrivacySegments(response: ResponsePrivacySegments): List<PrivacySegment> {
        return response.privacySegments?.filterNotNull()
            ?.filter { !it.isUnknown }
            ?.map { it.toDomain() }
            .orEmpty()
    }
}
