/*
 * Adapts shop and filter endpoints to FiltersDataSource, the ShopApi alias: one call fetches
 * filter segments for a web URL, the other fetches filter groups for a query. For filter groups,
 * the caller's per-group sheet states are turned into string names and sent with the request. The
 * response is mapped on the Default dispatcher into a bundle holding the groups, the title, the
 * buttons, a total count and a snapshot built from those same mapped groups.
 */
package remote.datasource

import api.ShopApi as FiltersDataSource
import app.api.ApiException
import app.api.request.ApiClientBase
import app.domain.util.orNullIfBlank
import app.filters2.FilterGroupsBundle
import app.filters2.FilterGroupsExtras
import app.filters2.SheetState
import app.mapper.FiltersMapper
import app.mapper2.toGarleTor
import app.request.FilterQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result
import segments.FilterSegmentsBundle
import vallarel.sdk.data.rest.model.ExpandStateMapper
import vallarel.sdk.data.rest.model.toFilterGroup
import vallarel.sdk.data.rest.model.FilterGroupsState
import vallarel.sdk.data.rest.response.GarleTorResponse
import vallarel.sdk.data.rest.response.ResponseFilterGroups
import vallarel.sdk.domain.entities.common.WebUrl

class RemoteFiltersDataSource(
    dao: ApiClientBase,
) : AbstractRemoteDataSource(dao), FiltersDataSource {

    /**
     * Keys become decimal strings and states become their ExpandStateMapper names; a state with no
     * name is left out, so {7L to s} becomes {"7" to name} only when s has a name, else an empty
     * map.
     */
    private fun Map<Long, SheetState>.toStateMap(): Map<String, String> {
        return buildMap {
            for ((id, expandState) in this@toStateMap) {
                val stateName = ExpandStateMapper.nameOf(expandState)
                if (stateName != null) {
                    this[id.toString()] = stateName
                }
            }
        }
    }

    /**
     * Sends the URL's raw string value and maps the whole response with toGarleTor.
     */
    override suspend fun fetchShopInfo(url: WebUrl): Result<FilterSegmentsBundle, ApiException> {
        return executeRequestWithDefaults(
            request = dao.endpoints.getGarleTor(url.value),
            successMapper = { response: GarleTorResponse ->
                response.toGarleTor()
            }
        )
    }

    /**
     * The snapshot is built from the same items list after the single-group change, so a lone
     * group appears as LOCKED_EXPANDED there too; a missing totalItemsCount becomes 0.
     */
    override suspend fun fetchShopPolicies(useCase: FilterQuery): Result<FilterGroupsBundle, ApiException> {
        return executeRequestWithDefaults(
            request = dao.endpoints.getFilterGroups(
                useCase.url.value,
                useCase.buildParams(),
                FilterGroupsState(expansionStates = useCase.states.toStateMap())
            ),

            successMapper = { groups: ResponseFilterGroups ->

                val items = withContext(Dispatchers.Default) {
                    // A null list gives an empty result, and null entries, along with any group
                    // whose mapping yields null, are dropped rather than failing the call.
                    groups.filterGroups.orEmpty()
                        .mapNotNull { group -> group?.toFilterGroup() }
                }

                // A lone filter group is always shown expanded
                items.singleOrNull()?.let { item ->
                    item.expansionState = SheetState.LOCKED_EXPANDED
                }

                FilterGroupsBundle(
                    filterGroups = items,
                    title = groups.title?.orNullIfBlank(),
                    extras = FilterGroupsExtras(
                        submitButton = groups.meta.submitButton?.toThemedButton(),
                        clearButton = groups.meta.clearButton?.toThemedButton(),
                        totalResults = groups.meta.totalItemsCount ?: 0,
                        filtersSnapshot = FiltersMapper.buildFiltersSnapshot(
                            meta = groups.meta,
                            filterGroups = items,
                        )
                    )
                )
            }

        )
    }
}
