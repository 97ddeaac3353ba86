/*
 * Holds a cart's state and turns it into an Android Parcel and back, field by field in one fixed
 * order. writeToParcel writes each nullable object behind an int flag (0 absent, 1 present), each
 * list as its size followed by its elements, and each Boolean as 0 or 1.
 * CartParcelCreator.createFromParcel reads that same sequence back and builds a new Cart. The two
 * methods share no state but must match exactly: adding, removing or reordering a field in one and
 * not the other shifts every later read. Two derived properties look up the proposal whose type
 * equals selectedProposalType.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemptionBundle

/**
 * As a data class, equals, hashCode and copy cover all twenty constructor fields, including the
 * two var flags, so changing hasSkuRecommendations or hasSuggestedCategories after construction
 * also changes equality and the hash.
 */
data class Cart(
    val buyingOptions: CartBuyingOptions?,
    val proposals: List<CartProposal>,
    val consents: List<CartConsent>,
    val vallarelPlusEnabled: Boolean,
    val vallarelPlusCountryAvailable: Boolean,
    val unavailableErrorMessage: NonBlankString?,
    val bannerCaption: CartBannerCaption?,
    val plusExplanationModal: PlusExplanationModal?,
    val selectedCountry: SupportedCountry?,
    val availableCountries: List<SupportedCountryInfo>?,
    val message: CartCheckoutMessage?,
    val selectedProposalType: String?,
    val loyaltyRedemption: LoyaltyRedemptionBundle?,
    var hasSkuRecommendations: Boolean,
    var hasSuggestedCategories: Boolean,
    val savedLineItemsInfo: CartSavedItemsInfo?,
    val showHelp: Boolean,
    val shouldShowMerchantSkus: Boolean,
    val sectionsUrl: WebUrl?,
    val cartMessage: CartMessage?
) : RootObject {
    val hasCheckoutMessage: Boolean
        get() = message != null

    val hasSavedLineItemsInfo: Boolean
        get() = savedLineItemsInfo != null

    val hasUnavailableErrorMessage: Boolean
        get() = unavailableErrorMessage != null

    /**
     * Only the first proposal whose type matches counts, and the result is false when none
     * matches. Example: proposals of type A (inactive) then A (active) with selection A give
     * false, because the inactive one is found first.
     */
    val isSelectedProposalAvailable: Boolean
        get() {
            val selectedProposal = proposals.firstOrNull { it.type == selectedProposalType }
            selectedProposal ?: return false
            return selectedProposal.summary.active
        }

    /**
     * Uses the same first-match lookup as isSelectedProposalAvailable, so both always describe the
     * same proposal, and returns null when no proposal type equals selectedProposalType.
     */
    val selectedCheckoutMessage: CheckoutMessage?
        get() {
            val selectedProposal = proposals.firstOrNull { it.type == selectedProposalType }
            selectedProposal ?: return null
            return selectedProposal.summary.message
        }

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag: 0 alone stands for null, 1 is followed by the object's own data, and
        // createFromParcel checks the same flag before reading.
        if (buyingOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            buyingOptions.writeToParcel(dest, flags)
        }

        // Size prefix, so an empty list writes only 0 and the reader loops zero times.
        dest.writeInt(proposals.size)
        proposals.forEach { proposal ->
            proposal.writeToParcel(dest, flags)
        }

        dest.writeInt(consents.size)
        consents.forEach { consent ->
            consent.writeToParcel(dest, flags)
        }

        // Booleans are stored as ints and read back as "not zero".
        dest.writeInt(if (vallarelPlusEnabled) 1 else 0)
        dest.writeInt(if (vallarelPlusCountryAvailable) 1 else 0)

        if (unavailableErrorMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            unavailableErrorMessage.writeToParcel(dest, flags)
        }

        if (bannerCaption == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bannerCaption.writeToParcel(dest, flags)
        }

        if (plusExplanationModal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            plusExplanationModal.writeToParcel(dest, flags)
        }

        // writeParcelable records the class and handles null itself, so no flag is written here
        // and the reader must use readParcelable with a class loader.
        dest.writeParcelable(selectedCountry, flags)

        // Null writes a single 0, while an empty list writes 1 then 0, so the reader can tell null
        // from empty.
        availableCountries?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { status ->
                status.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)

        if (message == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            message.writeToParcel(dest, flags)
        }

        // writeString accepts null directly, so no flag precedes it.
        dest.writeString(selectedProposalType)

        if (loyaltyRedemption == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            loyaltyRedemption.writeToParcel(dest, flags)
        }

        dest.writeInt(if (hasSkuRecommendations) 1 else 0)
        dest.writeInt(if (hasSuggestedCategories) 1 else 0)

        if (savedLineItemsInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            savedLineItemsInfo.writeToParcel(dest, flags)
        }

        dest.writeInt(if (showHelp) 1 else 0)
        dest.writeInt(if (shouldShowMerchantSkus) 1 else 0)

        if (sectionsUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sectionsUrl.writeToParcel(dest, flags)
        }

        if (cartMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cartMessage.writeToParcel(dest, flags)
        }
    }

    class CartParcelCreator : Parcelable.Creator<Cart> {
        /**
         * Reads every value in exactly the order writeToParcel wrote it, and each flag decides
         * whether the nested CREATOR is called at all.
         */
        override fun createFromParcel(source: Parcel): Cart {
            val buyingOptions: CartBuyingOptions? = if (source.readInt() == 0) {
                null
            } else {
                CartBuyingOptions.CREATOR.createFromParcel(source)
            }

            val proposals = mutableListOf<CartProposal>()
            // The stored count drives the loop, and repeat does nothing for zero or a negative
            // count, so proposals is never null, only possibly empty.
            source.readInt().let { size ->
                repeat(size) {
                    proposals.add(CartProposal.CREATOR.createFromParcel(source))
                }
            }

            val consents = mutableListOf<CartConsent>()
            source.readInt().let { size ->
                repeat(size) {
                    consents.add(CartConsent.CREATOR.createFromParcel(source))
                }
            }

            // Any nonzero int reads as true, matching the 1 written for true.
            val vallarelPlusEnabled = source.readInt() != 0
            val vallarelPlusCountryAvailable = source.readInt() != 0

            val unavailableErrorMessage: NonBlankString? = if (source.readInt() == 0) {
                null
            } else {
                NonBlankString.CREATOR.createFromParcel(source)
            }

            val bannerCaption = if (source.readInt() == 0) {
                null
            } else {
                CartBannerCaption.CREATOR.createFromParcel(source)
            }

            val plusExplanationModal = if (source.readInt() == 0) {
                null
            } else {
                PlusExplanationModal.CREATOR.createFromParcel(source)
            }

            // Cart's class loader lets the parcel find the SupportedCountry class; the result is
            // null when null was written.
            val selectedCountry =
                source.readParcelable<SupportedCountry>(Cart::class.java.classLoader)

            // A second int follows the 1 flag as the list size. Example: 1, 2 then two entries
            // gives a two-item list, and 0 gives null.
            val countries = if (source.readInt() == 0) {
                null
            } else {
                mutableListOf<SupportedCountryInfo>().apply {
                    source.readInt().let { size ->
                        repeat(size) {
                            add(SupportedCountryInfo.CREATOR.createFromParcel(source))
                        }
                    }
                }
            }

            val message = if (source.readInt() == 0) {
                null
            } else {
                CartCheckoutMessage.CREATOR.createFromParcel(source)
            }

            // Returns null when null was written, so selectedProposalType keeps its nullability
            // across the round trip.
            val selectedProposalType = source.readString()

            val loyaltyRedemption = if (source.readInt() == 0) {
                null
            } else {
                LoyaltyRedemptionBundle.CREATOR.createFromParcel(source)
            }

            val hasSkuRecommendations = source.readInt() != 0
            val hasSuggestedCategories = source.readInt() != 0

            val savedLineItemsInfo = if (source.readInt() == 0) {
                null
            } else {
                CartSavedItemsInfo.CREATOR.createFromParcel(source)
            }

            val showHelp = source.readInt() != 0
            val shouldShowMerchantSkus = source.readInt() != 0

            val sectionsUrl: WebUrl? = if (source.readInt() == 0) {
                null
            } else {
                WebUrl.CREATOR.createFromParcel(source)
            }

            val cartMessage: CartMessage? = if (source.readInt() == 0) {
                null
            } else {
                CartMessage.CREATOR.createFromParcel(source)
            }

            // The locally named countries list goes to availableCountries, and all other values
            // pass through under their own names.
            return Cart(
                buyingOptions = buyingOptions,
                proposals = proposals,
                consents = consents,
                vallarelPlusEnabled = vallarelPlusEnabled,
                vallarelPlusCountryAvailable = vallarelPlusCountryAvailable,
                unavailableErrorMessage = unavailableErrorMessage,
                bannerCaption = bannerCaption,
                plusExplanationModal = plusExplanationModal,
                selectedCountry = selectedCountry,
                availableCountries = countries,
                message = message,
                selectedProposalType = selectedProposalType,
                loyaltyRedemption = loyaltyRedemption,
                hasSkuRecommendations = hasSkuRecommendations,
                hasSuggestedCategories = hasSuggestedCategories,
                savedLineItemsInfo = savedLineItemsInfo,
                showHelp = showHelp,
                shouldShowMerchantSkus = shouldShowMerchantSkus,
                sectionsUrl = sectionsUrl,
                cartMessage = cartMessage
            )
        }

        /**
         * Part of the Parcelable.Creator contract, and every slot in the returned array starts as
         * null.
         */
        override fun newArray(size: Int) = arrayOfNulls<Cart>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cart> = CartParcelCreator()
    }
}
