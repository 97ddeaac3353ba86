/*
 * Actions the promo consent screen sends to its handler: load, toggle, continue and permission
 * result.
 */
package promo.consent

sealed interface PromoConsentAction {
    data class ScreenLoaded(val isDarkTheme: Boolean) : PromoConsentAction

    data object Toggled : PromoConsentAction

    data object Continued : PromoConsentAction

    data class NotificationPermissionSet(val isGranted: Boolean) : PromoConsentAction

}
