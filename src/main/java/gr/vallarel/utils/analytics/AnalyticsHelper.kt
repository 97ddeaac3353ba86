/*
 * Maps the user's privacy choices onto Firebase Analytics consent. Analytics storage follows the
 * PREFERENCE permission, while ad storage, ad user data and ad personalization all follow
 * TARGETING. Each consent is granted when its permission is enabled and denied otherwise. All four
 * are sent in one setConsent call, so calling again after a privacy change resets every one of
 * them.
 */
package gr.vallarel.utils.analytics

import app.ui.PrivacyManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import java.util.EnumMap
import vallarel.sdk.domain.entities.privacy.PrivacySegment

fun FirebaseAnalytics.updateConsent(privacyManager: PrivacyManager) {
    // Read once and reused for all three ad-related types, so they always carry the same status
    // within one update.
    val adStorage = privacyManager.toConsentState(PrivacySegment.Permission.TARGETING)
    val consentMap: MutableMap<ConsentType, ConsentStatus> = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java).apply {
        put(ConsentType.ANALYTICS_STORAGE, privacyManager.toConsentState(PrivacySegment.Permission.PREFERENCE))
        put(ConsentType.AD_STORAGE, adStorage)
        put(ConsentType.AD_USER_DATA, adStorage)
        put(ConsentType.AD_PERSONALIZATION, adStorage)
    }
    setConsent(consentMap)
}

private fun PrivacyManager.toConsentState(permission: PrivacySegment.Permission): ConsentStatus {
    return if (isEnabled(permission)) ConsentStatus.GRANTED else ConsentStatus.DENIED
}

/** Set up at the app's start: Firebase gets the consent that the user's privacy choice gives. */
object AnalyticsHelper {
    fun init(firebaseAnalytics: FirebaseAnalytics, privacyManager: PrivacyManager) {
        firebaseAnalytics.updateConsent(privacyManager)
    }
}
