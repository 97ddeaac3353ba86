package app.domain.flag

import vallarel.sdk.domain.entities.review.Flag

/** The answer to reporting a short video: the report reasons and the server's details (the text shown). */
data class FlagReasonsResult(
    val flags: List<Flag>,
    val details: FlagResultDetails?,
)

/** The server's text about a report. */
data class FlagResultDetails(
    val description: String?,
    val title: String?,
)
