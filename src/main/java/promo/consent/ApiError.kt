package promo.consent

/**
 * The promo consent that the consent screen sends with its "consent_options" parameter: none,
 * promotions without push notifications (the permission is not granted), or promotions with them.
 */
enum class ApiError(val consentOptions: String) {
    NONE("none"),
    PROMO("promo"),
    PROMO_PUSH("promo_push");

    companion object {
        fun fromConsent(isChecked: Boolean, isGranted: Boolean): ApiError = when {
            !isChecked -> NONE
            isGranted -> PROMO_PUSH
            else -> PROMO
        }
    }
}
