/*
 * Fetches reseller data: shop locations, the official reseller for a web URL, shop reviews and
 * shop details. Each method builds an endpoint call from the request's entityId and buildParams(),
 * or from the URL value, and passes it to executeRequestWithDefaults. A successMapper then turns
 * the response into a domain object.
 */
package remote.datasource

import api.ResellerApi
import app.api.request.ApiClientBase
import app.api.ApiException
import app.mapper.ShopMapper.mapShop
import app.mapper.ShopMapper.mapShopLocations
import app.mapper.ShopMapper.mapShopReviews
import app.request.AddressRequest
import app.request.ShopRequest
import app.request.UserRequest
import result.Result
import app.shop.ReviewExtras
import app.shop.ShopDetails
import app.shop.ShopExtras
import app.shop.ShopLocations
import app.shop.ShopReviews
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.shop.OfficialReseller

class RemoteShopDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao), ResellerApi {
    override suspend fun getResellers(useCase: AddressRequest): Result<ShopLocations, ApiException> = executeRequestWithDefaults(
        request = dao.endpoints.getShopLocation(
            useCase.entityId,
            useCase.buildParams(),
        ),
        successMapper = { response ->
            val shopLocations = mapShopLocations(response)
            ShopLocations(shopLocations)
        },
    )

    override suspend fun getOfficialReseller(webUrl: WebUrl): Result<OfficialReseller, ApiException> = executeRequestWithDefaults(
        request = dao.endpoints.getOfficialReseller(webUrl.value),
        successMapper = {
            it?.toOfficialReseller()
        },
    )

    override suspend fun getResellerInfo(useCase: UserRequest): Result<ShopReviews, ApiException> = executeRequestWithDefaults(
        request = dao.endpoints.getShopReviews(
            useCase.entityId,
            useCase.buildParams(),
        ),
        successMapper = { response ->
            val shopReview = mapShopReviews(response)
            val pagination = response.meta.pagination
            val shopRatingOverview = response.meta.shopRatingBreakdowns
            ShopReviews(
                shopReview,
                ReviewExtras(
                    pagination,
                    shopRatingOverview,
                ),
            )
        },
    )

    override suspend fun getResellerProducts(useCase: ShopRequest): Result<ShopDetails, ApiException> = executeRequestWithDefaults(
        request = dao.endpoints.getShop(
            useCase.entityId,
            useCase.buildParams(),
        ),
        successMapper = { response ->
            val shop = mapShop(response) ?: return@executeRequestWithDefaults null
            val extras = response.meta.getProSellerInfo()?.let { ShopExtras(it) }
            ShopDetails(shop, extras)
        },
    )
}
