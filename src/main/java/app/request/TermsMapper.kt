/*
 * Copies each term's key and value text into the given parameter map, then returns that same
 * mutated map.
 */
package app.request

import vallarel.sdk.domain.entities.common.Term

internal object TermsMapper {
    fun mergeTerms(
        params: MutableMap<String, Any?>,
        terms: List<Term>
    ): MutableMap<String, Any?> {
        return putTerms(params, terms)
    }

    private fun putTerms(
        params: MutableMap<String, Any?>,
        terms: List<Term>
    ): MutableMap<String, Any?> {
        for (term in terms) {
            // Terms with the same key overwrite each other, so the last one wins.
            params.put(term.keyText, term.valueText)
        }
        return params
    }
}
