/*
 * Turns REST responses about SKUs, product cards, reviews, variations, cart details and listing
 * meta into domain entities. Many public methods are one-step conversions that turn a missing list
 * into an empty one. toProductBoxesList puts sponsored boxes before regular ones, and the private
 * Meta helpers give toProductBoxesExtra its header, sorting and filter flags.
 */
package app.mapper

import catalog.attributes.CatalogType
import vallarel.sdk.data.rest.model.Filters
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.data.rest.model.toProductLocation
import vallarel.sdk.data.rest.model.RestProductBox
import vallarel.sdk.data.rest.model.RestSize
import vallarel.sdk.data.rest.model.toDomainComponent
import app.mapper2.toPriceHistory
import vallarel.sdk.data.rest.model.toDomainSku
import vallarel.sdk.data.rest.model.toSizeChart
import vallarel.sdk.data.rest.model.toSize
import vallarel.sdk.data.rest.model.toSkuVariation
import vallarel.sdk.data.rest.model.toFlag
import vallarel.sdk.data.rest.model.toUserReview
import vallarel.sdk.data.rest.model.toSkuReviewVote
import vallarel.sdk.data.rest.response.ResponseApplicableFlags
import vallarel.sdk.data.rest.response.ResponseProductCards
import vallarel.sdk.data.rest.response.ResponseProductLocations
import vallarel.sdk.data.rest.response.ResponseSku
import vallarel.sdk.data.rest.response.ResponseSkuCartDetails
import vallarel.sdk.data.rest.response.ResponseSkuComponents
import vallarel.sdk.data.rest.response.ResponseSkuPriceHistory
import vallarel.sdk.data.rest.response.ResponseSkuRecommendations
import vallarel.sdk.data.rest.response.ResponseSkuReviewFlag
import vallarel.sdk.data.rest.response.ResponseSkuReviewVote
import vallarel.sdk.data.rest.response.ResponseSkuReviews
import vallarel.sdk.data.rest.response.ResponseSkuVariations
import vallarel.sdk.data.rest.response.ResponseSkus
import vallarel.sdk.domain.entities.pricehistory.PriceHistory
import vallarel.sdk.domain.entities.product.BlpProductHeader
import vallarel.sdk.domain.entities.product.DefaultProductBoxes
import vallarel.sdk.domain.entities.product.ProductBox
import vallarel.sdk.domain.entities.product.ProductBoxes
import vallarel.sdk.domain.entities.product.ProductBoxesExtra
import vallarel.sdk.domain.entities.product.ProductLocation
import vallarel.sdk.domain.entities.product.SponsoredProductBoxes
import vallarel.sdk.domain.entities.review.Flag
import vallarel.sdk.domain.entities.review.SkuReviewVote
import vallarel.sdk.domain.entities.review.UserReview
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuCartDetails
import vallarel.sdk.domain.entities.sku.SkuPreviews
import vallarel.sdk.domain.entities.sku.SkuWithSections
import vallarel.sdk.domain.entities.sku.description.SkuComponent
import vallarel.sdk.domain.entities.sku.variations.SkuVariation
import app.domain.util.orNullIfBlank
import app.pricing.PriceType
import mapping.ListMapper

object SkuMapper {

    /**
     * Hands the per-card conversion to ListMapper.mapList, calling toProductBox on each REST card.
     */
    private fun List<RestProductBox>.toProductBoxes(): List<ProductBox> {
        return ListMapper.mapList(this) { card -> card.toProductBox() }
    }

    @JvmStatic
    fun toFlagId(responseSkuReviewFlag: ResponseSkuReviewFlag): Long? {
        return responseSkuReviewFlag.flaggableId
    }

    @JvmStatic
    fun toFlags(responseApplicableFlags: ResponseApplicableFlags): List<Flag> {
        // Flags that convert to null are dropped, and a missing flag list gives an empty result.
        return responseApplicableFlags.flags?.mapNotNull { it.toFlag() }.orEmpty()
    }

    /**
     * Builds at most two groups in fixed order, sponsored first, then regular. The sponsored
     * section's separator title becomes the regular group's title only when at least one sponsored
     * box exists; with zero sponsored boxes the regular group is untitled.
     */
    @JvmStatic
    fun toProductBoxesList(responseProductCards: ResponseProductCards): List<ProductBoxes> {
        val productBoxesList = mutableListOf<ProductBoxes>()
        val sponsoredBoxes = responseProductCards.sponsoredProductCards?.items
            ?.toProductBoxes()
        val separatorTitle =
            sponsoredBoxes?.let { items ->
                if (items.isNotEmpty()) {
                    responseProductCards.sponsoredProductCards?.separatorTitle.orNullIfBlank()
                } else {
                    null
                }
            }
        // A present but empty sponsored list still adds a sponsored group with no boxes; only a
        // missing list skips it.
        if (sponsoredBoxes != null) {
            productBoxesList.add(
                SponsoredProductBoxes(
                    boxes = sponsoredBoxes,
                    title = responseProductCards.sponsoredProductCards?.title?.orNullIfBlank(),
                    explanation = responseProductCards.sponsoredProductCards?.explanation?.orNullIfBlank(),
                ),
            )
        }

        // Without regular cards no default group is added, so a computed separator title goes
        // unused.
        responseProductCards.productCards?.let { restProductCards ->
            val productBoxes = restProductCards.toProductBoxes()
            productBoxesList.add(
                DefaultProductBoxes(
                    boxes = productBoxes,
                    title = separatorTitle,
                ),
            )
        }

        // Copies the builder into a read-only list so callers cannot change it.
        return productBoxesList.toList()
    }

    @JvmStatic
    fun toProductLocations(response: ResponseProductLocations): List<ProductLocation> {
        return response.productLocations?.mapNotNull { it.toProductLocation() }.orEmpty()
    }

    @JvmStatic
    fun toSkuComponents(response: ResponseSkuComponents): List<SkuComponent> {
        // Components without content are removed before conversion.
        return response.components?.filter { it.hasContent() }
            ?.map { it.toDomainComponent() }
            .orEmpty()
    }

    @JvmStatic
    fun toUserReviews(responseSkuReviews: ResponseSkuReviews): List<UserReview> {
        return responseSkuReviews.reviews?.map { it.toUserReview() }.orEmpty()
    }

    @JvmStatic
    fun toSkuVariations(responseSkuVariations: ResponseSkuVariations): List<SkuVariation> {
        // The fallback writes objectId on the response object itself, so the REST list is changed
        // in place; for example, the entry at index 2 with id -1 gets objectId 2. Variations that
        // convert to null are then dropped.
        return responseSkuVariations.fullVariations?.mapIndexed { index, it ->
            // Variations without an id fall back to their position in the list
            if (it.id == -1L) it.objectId = index.toLong()
            it.toSkuVariation()
        }?.filterNotNull().orEmpty()
    }

    @JvmStatic
    fun toSkus(responseSkus: ResponseSkus): List<Sku> {
        return responseSkus.skus?.map { it.toDomainSku() }.orEmpty()
    }

    @JvmStatic
    fun toPriceHistory(responseSkuPriceHistory: ResponseSkuPriceHistory): PriceHistory {
        return responseSkuPriceHistory.toPriceHistory()
    }

    @JvmStatic
    fun toSkuReviewVote(responseSkuReviewVote: ResponseSkuReviewVote): SkuReviewVote? {
        return responseSkuReviewVote.skuReviewVote?.toSkuReviewVote()
    }

    @JvmStatic
    fun toSkuCartDetails(responseSkuCartDetails: ResponseSkuCartDetails): SkuCartDetails? {
        // Every field is read from the nested sku, so a missing sku passes nulls and an empty size
        // selection to SkuCartDetails.create, whose result may be null. Null strings in matchSizes
        // are skipped.
        return SkuCartDetails.create(
            sizeChart = responseSkuCartDetails.sku?.sizesInfo?.toSizeChart { restSize -> restSize.toSize() },
            assortmentsGroup = responseSkuCartDetails.sku?.assortmentsInfo?.buildAssortmentsGroup(),
            selectedSizes = responseSkuCartDetails.sku?.sizesInfo?.matchSizes?.mapNotNull { sizeStr ->
                sizeStr?.let { Size(it) }
            } ?: emptyList(),
            buyBox = responseSkuCartDetails.sku?.buyBox?.toBuyBox(),
            returnLabel = responseSkuCartDetails.sku?.cartInfo?.returnCaption?.toProgressiveText(),
            shippingCaption = responseSkuCartDetails.sku?.cartInfo?.shippingCaption?.toProgressiveText(),
            bottomBadge = responseSkuCartDetails.sku?.buyBox?.bottomBadge?.toExtendedBadge(),
        )
    }

    /**
     * Chooses the catalog type from the ecommerce flag, then calls the toSize overload that takes
     * it; the size-chart lambda above resolves to this no-argument version.
     */
    private fun RestSize.toSize(): Size? {
        val catalogType = if (ecommerceAvailable) CatalogType.ECOMMERCE else CatalogType.NORMAL
        return this.toSize(catalogType)
    }

    @JvmStatic
    fun toSkuWithSections(responseSku: ResponseSku): SkuWithSections {
        // A missing sku is replaced by a default REST Sku, so a domain Sku is always produced;
        // previews are built against that mapped sku or default to empty SkuPreviews. Sections
        // stay null when absent, and sections that convert to null are dropped.
        val mappedSku = (responseSku.sku ?: vallarel.sdk.data.rest.model.Sku()).toDomainSku()
        val previews = responseSku.sku?.previews?.toSkuPreviews(mappedSku) ?: SkuPreviews()
        return SkuWithSections(
            sku = mappedSku,
            skuPreviews = previews,
            sections = responseSku.sections?.mapNotNull { section -> section.toContentSection() },
        )
    }

    /**
     * Final price is enabled only when personalization exists and more than one shop is present; a
     * shopCount of 1 keeps it off.
     */
    private fun toBlpProductHeader(meta: Meta): BlpProductHeader {
        return BlpProductHeader(
            blpSorting = toPriceType(meta),
            personalization = meta.getPersonalization(),
            finalPriceEnable = meta.shopCount > 1 && meta.personalization != null,
            filtersEnable = hasFilters(meta.filters),
        )
    }

    /**
     * With no orderBy methods the result is NET_PRICE whatever orderedBy says; FINAL_PRICE needs a
     * non-empty method list and orderedBy equal to final_price, and other values fall back to
     * NET_PRICE.
     */
    private fun toPriceType(meta: Meta): PriceType = when {
        meta.orderByMethods.isNullOrEmpty() -> PriceType.NET_PRICE
        meta.orderedBy == "net_price" -> PriceType.NET_PRICE
        meta.orderedBy == "final_price" -> PriceType.FINAL_PRICE
        else -> PriceType.NET_PRICE
    }

    /**
     * True when any of the four available filter lists has an entry; missing filters or a missing
     * available block give false.
     */
    private fun hasFilters(filters: Filters?): Boolean {
        val available = filters?.available ?: return false
        return !available.binaryFilters.isNullOrEmpty() ||
            !available.availabilityWordings.isNullOrEmpty() ||
            !available.distanceRanges.isNullOrEmpty() ||
            !available.sizeFilter.isNullOrEmpty()
    }

    /**
     * Null SKU entries are skipped. Unlike most public methods here it lacks JvmStatic, so Java
     * callers reach it through the object instance.
     */
    fun toSkuRecommendations(responseSkuRecommendations: ResponseSkuRecommendations): List<Sku> {
        return responseSkuRecommendations.skus?.mapNotNull { sku ->
            sku?.let { it.toDomainSku() }
        }.orEmpty()
    }

    /**
     * As an extension declared inside the object, it is usable only within SkuMapper's scope or
     * via with(SkuMapper). Header sorting and selectedBlpOrderBy both come from toPriceType, so
     * they always agree.
     */
    fun Meta.toProductBoxesExtra(): ProductBoxesExtra {
        return ProductBoxesExtra(
            filters = this.filters,
            shopCount = this.shopCount,
            shopLocationsMap = this.shopLocationsMap,
            header = toBlpProductHeader(this),
            proSellerInfo = this.getProSellerInfo(),
            personalization = this.getPersonalization(),
            pagination = this.pagination,
            selectedBlpOrderBy = toPriceType(this),
        )
    }
}
