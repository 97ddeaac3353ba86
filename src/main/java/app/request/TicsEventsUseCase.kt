package app.request

/**
 * One batch of tics events: impression tags sent with one time in whole seconds, and an optional
 * click tag with the brand it belongs to.
 */
data class TicsEventsUseCase(
    val tags: List<String>,
    val tsec: Long,
    val click: String? = null,
    val brandClick: String? = null,
)
