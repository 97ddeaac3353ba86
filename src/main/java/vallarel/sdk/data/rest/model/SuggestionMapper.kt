/*
 * Converts a REST suggestion to a domain suggestion and drops it when the term is blank. Log
 * entries with a null key are removed, and a null value becomes an empty string.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.search.Suggestion
import app.domain.util.FormattingRange
import app.domain.util.orNullIfBlank

fun RestSuggestion.toSuggestion(): Suggestion? {
    val term = term.orNullIfBlank() ?: return null

    return Suggestion(
        term = term,
        highlightRanges = toHighlightRanges().map(::FormattingRange),
        category = category.toDomainSuggestionOrigin(),
        log = log?.mapNotNull { (key, value) -> key?.let { it to (value ?: "") } }?.toMap() ?: emptyMap(),
        action = action?.toAction(),
        icon = icon?.toThemedUrlImage(),
    )
}

fun RestSuggestion.toHighlightRanges(): List<IntRange> {
    return highlightRanges?.mapNotNull { it.toHighlightRange(term.length) } ?: emptyList()
}

/**
 * Clamps both ends of a pair to the range 0 to max and drops the pair when it is empty or
 * reversed. For example, with max 4, the pair 2 and 9 gives 2..4, and the pair 3 and 3 is dropped.
 */
private fun Array<Int?>?.toHighlightRange(max: Int): IntRange? {
    val from = this?.get(0) ?: return null
    val to = this[1] ?: return null
    val fromClamped = from.coerceIn(0, max)
    val toClamped = to.coerceIn(0, max)
    if (fromClamped >= toClamped) return null
    return IntRange(fromClamped, toClamped)
}
