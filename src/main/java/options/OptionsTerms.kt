/*
 * Converts Term lists to Options as parallel key and value lists, and zips them back.
 */
package options

import vallarel.sdk.domain.entities.common.Term

fun fromTerms(terms: List<Term>?): Options {
    return Options(
        termKeys = terms?.map { it.keyText } ?: emptyList(),
        termValues = terms?.map { it.valueText } ?: emptyList(),
    )
}

fun Options.toTerms(): List<Term> {
    // zip stops at the shorter list, so any unmatched keys or values are dropped.
    return termKeys.zip(termValues).map { (key, value) ->
        vallarel.sdk.domain.entities.common.Term(
            key = vallarel.sdk.domain.entities.common.NonBlankString(key),
            value = vallarel.sdk.domain.entities.common.NonBlankString(value),
        )
    }
}
