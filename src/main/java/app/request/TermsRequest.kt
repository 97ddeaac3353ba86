/*
 * Builds the base parameter map, then adds each term's key and value, overwriting any matching
 * keys.
 */
package app.request

import vallarel.sdk.domain.entities.common.Term

class TermsRequest(private val terms: List<Term>) :
    BaseRequest() {
    override fun buildParams(): MutableMap<String, Any?> {
        val params: MutableMap<String, Any?> = super.buildParams()
        return TermsMapper.mergeTerms(params, terms)
    }
}
