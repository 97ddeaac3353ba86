/*
 * Adapts a remote SKU API client to the SkuApi contract by sending each request and turning the
 * raw response into domain objects. Three methods use callbacks: they pass the client a
 * ListResponseHandler or ObjectResponseHandler built from the caller's success and error callbacks
 * plus a mapping lambda. The suspend methods build an endpoint call from the request's id,
 * parameter map and filters, then hand it to executeRequestWithDefaults from the base class with a
 * lambda that maps the parsed body. Calls go either through skuDao or through the base class's
 * dao, which was constructed from that same skuDao. Beyond those two constructor values no state
 * is kept, so the methods can be called in any order.
 */
package remote.datasource

import api.SkuApi
import result.Result
import app.api.ApiException
import app.api.request.SkuApiClient
import app.bundle.CtaHolder
import app.bundle.ListingConfig
import app.bundle.SkuCartBundle
import app.bundle.SkuRecommendationsBundle
import app.bundle.SkuRecommendationsExtra
import app.bundle.SkuWithSectionsBundle
import app.domain.util.orNullIfBlank
import app.home.sections.SectionsWithExtras
import app.mapper.SkuMapper
import app.mapper.SkuSpecificationMapper
import app.pricing.PriceType
import app.pricing.ProductLocationExtra
import app.pricing.ProductLocationBundle
import app.request.BaseRequest
import app.request.GroupUseCase
import app.request.ListingRequest
import app.request.ProductCardsRequest
import app.request.ProductDetailsRequest
import app.request.ProductIdsRequest
import app.request.SizesUseCase
import app.request.TypedIdParams
import app.section.mapper.VideoSectionMapper
import progress.ErrorCallback
import progress.ListResponseHandler
import progress.ListResultConsumer
import progress.ObjectResponseHandler
import vallarel.sdk.data.rest.model.toSizeGuide
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.ShortVideo
import vallarel.sdk.domain.entities.pricehistory.PriceHistory
import vallarel.sdk.domain.entities.product.ProductBoxesBundle
import vallarel.sdk.domain.entities.section.ContentSectionVideo
import vallarel.sdk.domain.entities.sizeguide.SizeGuide
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuRecommendations
import vallarel.sdk.domain.entities.sku.description.RichDescription
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationGroup
import vallarel.sdk.domain.entities.sku.variations.SkuVariation
import obralix.SkuSpecificationGroups
import obralix.SkuSpecificationGroupsExtra

/**
 * transformer is used only by fetchSkuAvailability; every other method maps its response through
 * SkuMapper, SkuSpecificationMapper or VideoSectionMapper.
 */
class RemoteSkuDataSource(
    private val skuDao: SkuApiClient,
    private val transformer: SkusResponseMapper
) : AbstractRemoteDataSource(skuDao), SkuApi {

    override fun fetchObraLix(
        baseUseCase: BaseRequest,
        successListCallback: ListResultConsumer<List<SkuSpecificationGroup>>,
        failureCallback: ErrorCallback
    ) {
        // Category-level specifications go through the same mapper as fetchSkuSpecificationGroups,
        // so both produce the same SkuSpecificationGroup shape.
        skuDao.getCategorySpecs(baseUseCase,
            ListResponseHandler(
                successListCallback,
                failureCallback
            ) { specifications ->
                SkuSpecificationMapper.toSpecificationGroups(specifications)
            }
        )
    }

    override fun fetchSkusForCategory(
        useCase: ProductIdsRequest,
        successListCallback: ListResultConsumer<List<Sku>>,
        failureCallback: ErrorCallback
    ) {
        skuDao.getMultipleSkus(useCase,
            ListResponseHandler(
                successListCallback,
                failureCallback
            ) { skus ->
                SkuMapper.toSkus(skus)
            }
        )
    }

    /**
     * Although its consumer takes a list, this method wraps it in ObjectResponseHandler rather
     * than ListResponseHandler. fetchSkuBadges calls an endpoint of the same name as a suspend
     * call and also keeps the meta guides and description.
     */
    @Deprecated("")
    override fun fetchSkuSpecificationGroups(
        useCase: GroupUseCase,
        successCallback: ListResultConsumer<List<SkuSpecificationGroup>>,
        failureCallback: ErrorCallback
    ) {
        skuDao.getSkuSpecs(useCase,
            ObjectResponseHandler(
                successCallback,
                failureCallback
            ) { specifications ->
                SkuSpecificationMapper.toSpecificationGroups(specifications)
            }
        )
    }

    override suspend fun fetchSizeGuide(baseUseCase: BaseRequest): Result<SizeGuide, ApiException> {
        val call = dao.endpoints.getSkuSizeGuide(baseUseCase.entityId, baseUseCase.convertUseCaseToMap())
        // When the response has no sizeGuide, the lambda yields null, and
        // executeRequestWithDefaults decides what Result that becomes.
        return executeRequestWithDefaults(call) { result ->
            result.sizeGuide?.toSizeGuide()
        }
    }

    override suspend fun fetchSkuPrices(useCase: TypedIdParams): Result<SkuRecommendationsBundle, ApiException> {
        val call = dao.endpoints.getSkuRecommendations(useCase.entityId, useCase.convertUseCaseToMap())
        return executeRequestWithDefaults(call) { result ->
            val skus = SkuMapper.toSkuRecommendations(result)
            // The response must carry meta; otherwise the !! throws a NullPointerException inside
            // the mapping lambda. Pagination and card layout both come from that same meta.
            val pagination = result.meta!!.pagination
            val layoutDetails = result.meta!!.getSkuCardLayout()
            SkuRecommendationsBundle(
                skus,
                extras = SkuRecommendationsExtra(layoutDetails, pagination)
            )
        }
    }

    override suspend fun fetchSkuStats(useCase: ProductDetailsRequest): Result<SkuCartBundle, ApiException> {
        val call = dao.endpoints.getSkuCartDetails(useCase.entityId, useCase.selectedFilterIds, useCase.convertUseCaseToMap())
        return executeRequestWithDefaults(call) { result ->
            val cartDetails = SkuMapper.toSkuCartDetails(result) ?: return@executeRequestWithDefaults null
            val metaButton = result.meta!!.getCta()
            SkuCartBundle(cartDetails, metaButton?.let { CtaHolder(it) })
        }
    }

    override suspend fun fetchProductCards(skuProductCardsUseCase: ProductCardsRequest): Result<ProductBoxesBundle, ApiException> {
        // The map from convertUseCaseToMap is changed in place and then returned by with, so the
        // order key is set before the call is built. For example, FINAL_PRICE adds
        // order_by=final_price next to the request's other parameters.
        val orderByParams = with(skuProductCardsUseCase.convertUseCaseToMap()) {
            when (skuProductCardsUseCase.orderBy) {
                PriceType.NET_PRICE -> this.put("order_by", "net_price")
                PriceType.FINAL_PRICE -> this.put("order_by", "final_price")
            }
            this
        }
        val call = skuDao.endpoints.getSkuProductCards(
            skuProductCardsUseCase.entityId,
            skuProductCardsUseCase.sizes,
            skuProductCardsUseCase.binaryFilters,
            skuProductCardsUseCase.categoryFilters,
            orderByParams
        )
        return executeRequestWithDefaults(call) { result ->
            val boxes = SkuMapper.toProductBoxesList(result)
            // toProductBoxesExtra is an extension declared in SkuMapper, which with(SkuMapper)
            // brings into scope. It receives meta without !!, so it may be called on null.
            val extras = with(SkuMapper) { result.meta.toProductBoxesExtra() }
            ProductBoxesBundle(boxes, extras)
        }
    }

    override suspend fun fetchSkuBadges(useCase: GroupUseCase): Result<SkuSpecificationGroups, ApiException> {
        val call = dao.endpoints.getSkuSpecs(useCase.entityId, useCase.convertUseCaseToMap())
        return executeRequestWithDefaults(call) { result ->
            val groups = SkuSpecificationMapper.toSpecificationGroups(result)
            // Unlike fetchSkuPrices, a missing meta here is not an error: guides and description
            // fall back to empty values through orEmpty.
            val guides = result.meta?.productGuides.orEmpty()
            val description = result.meta?.fullDescription.orEmpty()

            SkuSpecificationGroups(
                groups,
                SkuSpecificationGroupsExtra(guides, description)
            )
        }
    }

    override suspend fun fetchPriceHistory(baseUseCase: BaseRequest): Result<PriceHistory, ApiException> {
        // The whole response body is handed to the mapper, and no meta fields are read.
        val call = skuDao.endpoints.getSkuPriceHistory(baseUseCase.entityId, baseUseCase.convertUseCaseToMap())
        return executeRequestWithDefaults(call) { result ->
            SkuMapper.toPriceHistory(result)
        }
    }

    override suspend fun fetchSkuMetadata(useCase: BaseRequest): Result<ProductLocationBundle, ApiException> {
        val call = dao.endpoints.getSkuProductsLocations(useCase.entityId, useCase.convertUseCaseToMap())
        return executeRequestWithDefaults(call) { result ->
            val locations = SkuMapper.toProductLocations(result)
            // meta is required here too (!!), but the seller info inside it is optional, and
            // ProductLocationExtra is created only when it is non-null.
            val proSellerInfo = result.meta!!.getProSellerInfo()
            ProductLocationBundle(
                locations,
                proSellerInfo?.let { ProductLocationExtra(it) }
            )
        }
    }

    override suspend fun fetchSkuRecommendations(url: WebUrl): Result<List<SkuRecommendations>, ApiException> {
        // The request is addressed only by the given URL string, with no id or parameter map.
        val call = dao.endpoints.getSkuScreenRecommendations(
            url.value
        )
        return executeRequestWithDefaults(call) { result ->
            result.recommendations?.mapNotNull { recommendations ->
                recommendations?.toSkuRecommendations(null)
            } ?: emptyList()
        }
    }

    override suspend fun fetchShortVideos(url: WebUrl): Result<List<ShortVideo>, ApiException> {
        val call = dao.endpoints.getSkuShortVideos(
            url.value
        )
        return executeRequestWithDefaults(call) { result ->
            val videos = result.shortVideos?.toList()
                ?.mapNotNull { section -> VideoSectionMapper.map(section) as? ContentSectionVideo }
            videos
                ?.map { ShortVideo(it) }
                ?: emptyList()
        }
    }

    override suspend fun fetchSkuVariations(useCase: SizesUseCase): Result<List<SkuVariation>, ApiException> {
        // The size names from the request are sent along with the id and the usual parameter map.
        val call = dao.endpoints.getSkuVariations(
            useCase.entityId, useCase.getSizeNames(), useCase.convertUseCaseToMap()
        )
        return executeRequestWithDefaults(call) { result ->
            SkuMapper.toSkuVariations(result)
        }
    }

    override suspend fun fetchRichDescription(useCase: BaseRequest): Result<RichDescription, ApiException> {
        // Only entityId is sent, so any other parameters on the request are not used for this
        // call.
        val call = skuDao.endpoints.getSkuComponents(useCase.entityId)
        return executeRequestWithDefaults(call) { result ->
            RichDescription.create(
                fullDescription = result.meta?.fullDescription?.orNullIfBlank(),
                components = SkuMapper.toSkuComponents(result),
            )
        }
    }

    override suspend fun fetchSkuDetails(skuUseCase: ProductDetailsRequest): Result<SkuWithSectionsBundle, ApiException> {
        val call = dao.endpoints.getSku(
            skuUseCase.entityId,
            skuUseCase.headers,
            skuUseCase.convertUseCaseToMap(),
            skuUseCase.selectedFilterIds,
            skuUseCase.sizeCodes
        )
        return executeRequestWithDefaults(call) { result ->
            val sku = SkuMapper.toSkuWithSections(result)
            SkuWithSectionsBundle(
                sku,
                extra = ListingConfig.create(
                    proSellerInfo = result.meta?.getProSellerInfo(),
                    sizeFilterIds = result.meta?.sizeFilterIds,
                    internationalPromoInfo = result.meta?.internationalPromoInfo,
                    bottomNavigation = result.meta?.getBottomTabs(),
                    search = result.meta?.getSearch(),
                    shopInfo = result.meta?.getShopInfo(),
                    listingSearchPlaceHolder = result.meta?.listingSearchPlaceholder?.orNullIfBlank()?.value,
                    promoBanner = result.meta?.promoBanner,
                    showHomePromo = result.meta?.homePromo == true,
                    sponsorship = result.meta?.getSponsorship(),
                    showLocationPicker = result.meta?.hasAddressPicker() == true,
                    showQuantityButtons = result.meta?.showQuantityButtons == true,
                    replacementBottomTabs = result.meta?.replacementTabs
                )
            )
        }
    }

    override suspend fun fetchSkuAvailability(useCase: ListingRequest): Result<SectionsWithExtras, ApiException> {
        // cursorMark and filterIds are passed to the listing call, and transformer maps the whole
        // response into sections with extras.
        val call = dao.endpoints.getCategorySkus(useCase.cursorMark, useCase.convertUseCaseToMap(), useCase.filterIds)
        return executeRequestWithDefaults(call) { result ->
            transformer.map(result)
        }
    }
}
