/*
 * Defines the closed set of actions a bargain screen can emit: opening the screen with its bargain
 * info and currency symbol, submitting an offer for an item, and clearing errors. Both classes
 * carry hand-written value equality, so two instances with equal fields compare equal and hash
 * alike.
 */
package lanvetia

import vallarel.sdk.domain.entities.bargain.BargainInfo
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Represents a bargain action.
 */
sealed interface BargainAction {
    class ScreenOpened(
        val bargainInfo: BargainInfo,
        val currencySymbol: NonBlankString
    ) : BargainAction {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing runtime classes instead of using is means only an instance of exactly this
            // class can match, and a null argument fails here because other?.javaClass is null.
            if (javaClass != other?.javaClass) return false

            other as ScreenOpened

            if (bargainInfo != other.bargainInfo) return false
            if (currencySymbol != other.currencySymbol) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bargainInfo.hashCode()
            // Mixes both field hashes with the multiplier 31 over the same fields equals compares,
            // so equal actions always get equal hashes.
            result = 31 * result + currencySymbol.hashCode()
            return result
        }

        override fun toString(): String {
            return "ScreenOpened(bargainInfo=$bargainInfo, currencySymbol=$currencySymbol)"
        }
    }

    class OfferSubmitted(
        val itemId: NonBlankString,
        val offerText: String?,
        val offerMessage: String?
    ) : BargainAction {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as OfferSubmitted

            if (itemId != other.itemId) return false
            if (offerText != other.offerText) return false
            if (offerMessage != other.offerMessage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemId.hashCode()
            // A null offer text or message contributes 0, so two actions with both fields null
            // hash alike, consistent with equals treating null as equal to null.
            result = 31 * result + (offerText?.hashCode() ?: 0)
            result = 31 * result + (offerMessage?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OfferSubmitted(itemId=$itemId, offerText=$offerText, offerMessage=$offerMessage)"
        }
    }

    /**
     * Carries no payload, so one shared instance serves every use.
     */
    data object ErrorsCleared : BargainAction
}
