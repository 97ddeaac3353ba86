/*
 * Converts the REST cart model into the domain Cart. Each nested part goes to its own mapper
 * extension, and flags such as plusEnabled are renamed to the domain field names.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.cart.Cart
import vallarel.sdk.domain.entities.cart.SupportedCountry
import vallarel.sdk.domain.entities.common.WebUrl
import app.domain.util.orNullIfBlank

/**
 * Each proposal is mapped with its list index, and proposals that map to null are dropped. A null
 * consents list, or null entries in it, give an empty list instead.
 */
fun EcommerceCart.toCart() =
    Cart(
        buyingOptions = buyingOptions?.toCartBuyingOptions(),
        proposals = proposals.mapIndexedNotNull { index, proposal ->
            proposal.toDomain(index)
        },
        consents = consents?.mapNotNull { it?.toCartConsent() } ?: emptyList(),
        vallarelPlusEnabled = plusEnabled,
        vallarelPlusCountryAvailable = plusAvailable,
        unavailableErrorMessage = unavailableErrorMessage.orNullIfBlank(),
        bannerCaption = bannerCaption.toCartBannerCaption(),
        plusExplanationModal = plusExplanationModal?.toPlusExplanationModal(),
        selectedCountry = shippingCountries?.selectedCountryCode?.let {
            // A missing shippingCountries or selectedCountryCode leaves selectedCountry null.
            SupportedCountry(it)
        },
        availableCountries = shippingCountries?.availableCountries?.mapNotNull {
            // The result stays null when shippingCountries or its list is absent. Entries that
            // convert to null are skipped.
            it.toSupportedCountryInfo()
        },
        message = checkoutInfoMessage?.toCartCheckoutMessage(),
        selectedProposalType = selectedProposal,
        loyaltyRedemption = loyaltyRedemption?.toDomain(),
        hasSkuRecommendations = showRecommendedSkus,
        hasSuggestedCategories = showRecommendedCategories,
        savedLineItemsInfo = savedLineItemsInfo?.toCartSavedItemsInfo(),
        showHelp = showHelp,
        shouldShowMerchantSkus = showSameMerchantSkus,
        sectionsUrl = WebUrl.parseOrNull(recipeRecommendationsUrl),
        cartMessage = cartLevelWarning?.toCartMessage(),
    )
