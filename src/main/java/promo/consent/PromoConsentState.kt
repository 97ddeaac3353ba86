package promo.consent

import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Screen state of the promo consent screen: Loading while the consent text is fetched, then
 * Loaded with the texts, the optional remote illustration and the checkbox/permission flags.
 */
sealed interface PromoConsentState {
    data object Loading : PromoConsentState

    data class Loaded(
        val title: String = "",
        val label: String = "",
        val illustration: UrlImage? = null,
        val isEnabled: Boolean = false,
        val isChecked: Boolean = false,
        val isGranted: Boolean = false,
    ) : PromoConsentState
}
