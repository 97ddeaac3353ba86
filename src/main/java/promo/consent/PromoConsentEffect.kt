/*
 * One-shot effects from the consent handler: ask for notification permission, or leave the screen.
 */
package promo.consent

sealed interface PromoConsentEffect {
    data object RequestNotificationPermissions : PromoConsentEffect
    data object Continue : PromoConsentEffect
}
