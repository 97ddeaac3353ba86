/*
 * Turns a rest action into an apply-filters action: FiltersSnapshotMapper builds the snapshot, and
 * the category, keywords and url params are copied from the extras when present.
 */
package app.deeplink.mappers

import app.deeplink.filters.FiltersSnapshotMapper
import vallarel.sdk.action.ApplyFiltersAction
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.listing.ListingKeywords
import vallarel.sdk.router.LoopbackUrlParams

/**
 * Null terms and terms that convert to null are dropped from the keywords; with no extras or no
 * terms, the keywords and url params stay null.
 */
internal object FilterMapper : ActionMapper {
    // With nothing applied the action carries an empty snapshot, which clears the filters.
    override fun map(restModel: RestAction): ApplyFiltersAction = ApplyFiltersAction(
        filtersSnapshot = FiltersSnapshotMapper.toFiltersSnapshot(restModel) ?: FiltersSnapshot(),
        categoryId = restModel.extras?.categoryId,
        keywords = restModel.extras?.terms?.mapNotNull { it?.toListingKeyword() }?.let(::ListingKeywords),
        urlParams = restModel.extras?.urlParams?.let(::LoopbackUrlParams),
    )
}
