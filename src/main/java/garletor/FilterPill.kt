package garletor

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.WebUrl

/** A quick-filter pill over a listing: its label, an optional themed image and the URL it opens. */
data class FilterPill(
    val url: WebUrl,
    val name: NonBlankString,
    val image: ThemedUrlImage?,
)
