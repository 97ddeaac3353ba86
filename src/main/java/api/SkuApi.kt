/*
 * Gathers SKU reads: details, variations, prices, stats, availability, size guides, descriptions,
 * media, recommendations and specification data. Most calls suspend and return a Result holding
 * either the payload or an ApiException. Three calls instead return nothing and report through a
 * ListResultConsumer on success or an ErrorCallback on failure, so their callers must handle both
 * callbacks. Several calls share BaseRequest as input, while the others each take a request type
 * of their own.
 */
package api

import app.api.ApiException
import app.request.BaseRequest
import app.request.GroupUseCase
import app.request.ProductCardsRequest
import app.request.ProductDetailsRequest
import app.request.ProductIdsRequest
import app.request.SizesUseCase
import app.request.TypedIdParams
import app.request.ListingRequest
import app.bundle.SkuCartBundle
import app.bundle.SkuRecommendationsBundle
import app.bundle.SkuWithSectionsBundle
import app.home.sections.SectionsWithExtras
import app.pricing.ProductLocationBundle
import obralix.SkuSpecificationGroups
import progress.ErrorCallback
import progress.ListResultConsumer
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.ShortVideo
import vallarel.sdk.domain.entities.pricehistory.PriceHistory
import vallarel.sdk.domain.entities.product.ProductBoxesBundle
import vallarel.sdk.domain.entities.sizeguide.SizeGuide
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuRecommendations
import vallarel.sdk.domain.entities.sku.description.RichDescription
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationGroup
import vallarel.sdk.domain.entities.sku.variations.SkuVariation
import result.Result

interface SkuApi {
    suspend fun fetchSizeGuide(baseUseCase: BaseRequest): Result<SizeGuide, ApiException>
    suspend fun fetchSkuAvailability(useCase: ListingRequest): Result<SectionsWithExtras, ApiException>
    /**
     * fetchSkuDetails and fetchSkuStats take the same ProductDetailsRequest type but return
     * different bundles, so the method called decides which one comes back.
     */
    suspend fun fetchSkuDetails(skuUseCase: ProductDetailsRequest): Result<SkuWithSectionsBundle, ApiException>
    /**
     * Callback form: the specification groups go to successListCallback and a failure goes to
     * failureCallback; the call itself returns nothing.
     */
    fun fetchObraLix(
        baseUseCase: BaseRequest,
        successListCallback: ListResultConsumer<List<SkuSpecificationGroup>>,
        failureCallback: ErrorCallback
    )
    suspend fun fetchRichDescription(useCase: BaseRequest): Result<RichDescription, ApiException>
    suspend fun fetchSkuVariations(useCase: SizesUseCase): Result<List<SkuVariation>, ApiException>
    /**
     * Like fetchSkuRecommendations, this call takes a WebUrl rather than a request object.
     */
    suspend fun fetchShortVideos(url: WebUrl): Result<List<ShortVideo>, ApiException>
    /**
     * Same callback contract as fetchObraLix, delivering a list of Sku instead.
     */
    fun fetchSkusForCategory(
        useCase: ProductIdsRequest,
        successListCallback: ListResultConsumer<List<Sku>>,
        failureCallback: ErrorCallback
    )
    suspend fun fetchSkuRecommendations(url: WebUrl): Result<List<SkuRecommendations>, ApiException>
    suspend fun fetchSkuMetadata(useCase: BaseRequest): Result<ProductLocationBundle, ApiException>
    suspend fun fetchPriceHistory(baseUseCase: BaseRequest): Result<PriceHistory, ApiException>
    /**
     * Returns a SkuSpecificationGroups bundle, which is a different type from the List of
     * SkuSpecificationGroup that the callback calls deliver.
     */
    suspend fun fetchSkuBadges(useCase: GroupUseCase): Result<SkuSpecificationGroups, ApiException>
    /**
     * Carries the dc0.e_2 annotation, as fetchCurrentUser in UserApi does; its callback contract
     * matches fetchObraLix, with success going to successCallback.
     */
    @dc0.e_2
    fun fetchSkuSpecificationGroups(
        useCase: GroupUseCase,
        successCallback: ListResultConsumer<List<SkuSpecificationGroup>>,
        failureCallback: ErrorCallback
    )
    suspend fun fetchSkuPrices(useCase: TypedIdParams): Result<SkuRecommendationsBundle, ApiException>
    suspend fun fetchSkuStats(useCase: ProductDetailsRequest): Result<SkuCartBundle, ApiException>
    suspend fun fetchProductCards(skuProductCardsUseCase: ProductCardsRequest): Result<ProductBoxesBundle, ApiException>
}
