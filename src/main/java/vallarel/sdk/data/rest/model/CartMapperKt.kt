package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.cart.Cart
import vallarel.sdk.domain.entities.cart.SupportedCountry
import vallarel.sdk.domain.entities.common.WebUrl.Companion.toWebUrlOrNull
import app.domain.util.orNullIfBlank

/**
 * Proposals keep their original index even when some are dropped, so indices can have gaps.
 */
fun EcommerceCart.toCart() =
    Cart(
        buyingOptions = buyingOptions?.toCartBuyingOptions(),
        proposals = proposals.mapIndexedNotNull { index, proposal ->
            proposal.toDomain(index)
        },
        consents = consents?.mapNotNull { it?.toCartConsent() } ?: emptyList(),
        plusEnabled = plusEnabled,
        plusAvailable = plusAvailable,
        unavailableErrorMessage = unavailableErrorMessage.orNullIfBlank(),
        bannerBoxCaption = CartBannerCaptionMapper.toCartBannerCaption(bannerCaption),
        plusExplanationModal = plusExplanationModal?.toPlusExplanationModal(),
        selectedShippingCountry = shippingCountries?.selectedCountryCode?.let {
            // The selected country is not checked against the available list.
            SupportedCountry(it)
        },
        availableShippingCountries = shippingCountries?.availableCountries?.mapNotNull {
            // Entries that fail to map are dropped, but a missing list stays null rather than
            // becoming empty.
            it.toSupportedCountryInfo()
        },
        checkOutMessage = checkoutInfoMessage?.toCartCheckoutMessage(),
        selectedProposalId = selectedProposal,
        loyaltyRedemption = loyaltyRedemption?.toDomain(),
        displayRecommendations = showRecommendedSkus,
        displayRecommendedCategories = showRecommendedCategories,
        savedItemsInfo = savedLineItemsInfo?.toCartSavedItemsInfo(),
        showHelp = showHelp,
        showFbtSameMerchantSkus = showSameMerchantSkus,
        mainCartRecipeRecommendationsUrl = recipeRecommendationsUrl.toWebUrlOrNull(),
        cartMessage = cartLevelWarning?.toCartMessage(),
        null,
    )
