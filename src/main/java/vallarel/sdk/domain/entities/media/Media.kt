package vallarel.sdk.domain.entities.media

import vallarel.sdk.domain.entities.RootObject

/**
 * Abstract representation for "media" i.e. images, videos etc.
 */
interface Media : RootObject {
    /**
     * Lets callers tell image, video, short video and document apart without type checks.
     */
    fun type(): MediaType
}
