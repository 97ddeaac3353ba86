/*
 * Reads reseller data: a shop's reviews, its details, the shop locations for an address, and the
 * official reseller at a web URL. Each call returns a Result with an ApiException on failure.
 * Request types differ per call, so each method needs its own request object.
 */
package api

import app.request.AddressRequest
import app.request.ShopRequest
import app.request.UserRequest
import app.shop.ShopDetails
import app.shop.ShopLocations
import app.shop.ShopReviews
import app.api.ApiException
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.shop.OfficialReseller
import result.Result

interface ResellerApi {
    /**
     * Reviews are fetched with a UserRequest naming the shop.
     */
    suspend fun getResellerInfo(useCase: UserRequest): Result<ShopReviews, ApiException>

    /**
     * Details are fetched with a ShopRequest.
     */
    suspend fun getResellerProducts(useCase: ShopRequest): Result<ShopDetails, ApiException>

    /**
     * Locations are looked up with an AddressRequest, not with a shop or user request.
     */
    suspend fun getResellers(useCase: AddressRequest): Result<ShopLocations, ApiException>

    /**
     * The only call here keyed by a WebUrl instead of a request object.
     */
    suspend fun getOfficialReseller(webUrl: WebUrl): Result<OfficialReseller, ApiException>
}
