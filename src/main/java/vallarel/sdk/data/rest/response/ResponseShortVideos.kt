/*
 * The constructor parameter defaults to null, so the mapper's ResponseShortVideos() call creates
 * an instance with no list.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
class ResponseShortVideos(
        @JsonField(name = arrayOf("short_videos"))
        var shortVideos: List<RestContentSection>? = null
) : Response()
