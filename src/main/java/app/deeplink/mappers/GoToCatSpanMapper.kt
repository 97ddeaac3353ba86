/*
 * Builds a category span route only when the extras carry a non-blank keyphrase and at least one
 * usable category; the shop is optional.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.toDomain
import vallarel.sdk.router.GoToCatSpan

/**
 * Mapper that can map a [RestAction] to [GoToCatSpan].
 */
object GoToCatSpanMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToCatSpan? {
        val keyphrase = restModel.extras
            ?.keyphrase
            ?.takeIf { it.isNotBlank() } ?: return null
        val categories = restModel.extras
            ?.categories
            ?.filterNotNull()
            ?.filter { it.objectId != -1L && !it.name.isNullOrBlank() && !it.imageUrl.isNullOrBlank() }
            ?.map { category -> category.toDomain() } ?: return null
        // A list holding only rejected entries, such as objectId -1, also gives null.
        if (categories.isEmpty()) {
            return null
        }
        // A missing shop is allowed and passes null.
        val shopEntity = restModel.extras?.shop?.toEntity()
        return GoToCatSpan(keyphrase, categories, shopEntity)
    }
}
