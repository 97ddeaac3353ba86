/*
 * Chooses a leaf or a non-leaf category route from the action's attributes, and for leaves also
 * collects keyphrase, keywords, filters and flags from the extras.
 */
package app.deeplink.mappers

import app.deeplink.filters.FiltersSnapshotMapper
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToCategory
import vallarel.sdk.router.GoToLeafCategory

/**
 * Mapper that can map a [RestAction] to [GoToCategory] or [GoToLeafCategory].
 */
object GoToCategoryMapper : ActionMapper {
    override fun map(restModel: RestAction): Action? {
        // Without attributes there is nothing to navigate to.
        val attributes = restModel.attributes ?: return null

        val objectId = attributes.id ?: return null
        // A null isLeaf counts as false, so it takes the plain category route.
        val isLeaf = attributes.isLeaf == true
        val name = attributes.name

        return if (isLeaf) {
            // A blank or missing keyphrase becomes the empty string.
            val keyphrase = restModel.extras
                ?.keyphrase
                ?.takeIf { it.isNotBlank() }
                ?: ""

            // Null terms and terms whose toListingKeyword gives null are skipped.
            val keywords = restModel.extras
                ?.terms
                ?.mapNotNull { it?.toListingKeyword() }
                ?: emptyList()

            // The whole RestAction is handed over, not just its extras.
            val filters = FiltersSnapshotMapper.toFiltersSnapshot(restModel)
            // Missing storefront and targetSections flags default to false.
            val isStorefront = restModel.extras?.storefront ?: false
            val targetSections = restModel.extras?.targetSections ?: false

            GoToLeafCategory(
                objectId,
                name ?: "",
                keyphrase,
                keywords,
                filters,
                isStorefront,
                targetSections,
            )
        } else {
            // In both branches a missing name becomes the empty string.
            GoToCategory(
                objectId,
                name ?: "",
            )
        }
    }
}
