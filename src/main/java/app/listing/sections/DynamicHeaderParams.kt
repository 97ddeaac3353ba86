package app.listing.sections

import vallarel.sdk.domain.entities.common.Search
import vallarel.sdk.domain.entities.media.UrlImage

/** Data required to build the dynamic listing header. */
internal data class DynamicHeaderParams(
    /** Optional mini logo displayed inside the dynamic header. */
    val miniLogo: UrlImage?,
    /** Optional search data used by the dynamic header search box. */
    val search: Search?,
    /** Default search hint. */
    val defaultHint: String
)
