/*
 * Builds a SaveSearch from the key/value terms in extras, and never returns null.
 */
package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.router.SaveSearch

object SaveSearchMapper : ActionMapper {
    override fun map(restModel: RestAction): SaveSearch {
        // Null terms and terms with a null or blank key or value are dropped; absent extras or
        // terms give an empty list.
        val termsList = restModel.extras?.terms
            ?.mapNotNull { term ->
                Term(
                    key = term?.key?.orNullIfBlank() ?: return@mapNotNull null,
                    value = term.value?.orNullIfBlank() ?: return@mapNotNull null,
                )
            }.orEmpty()

        return SaveSearch(terms = termsList)
    }
}
