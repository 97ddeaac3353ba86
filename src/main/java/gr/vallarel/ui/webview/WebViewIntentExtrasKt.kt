/*
 * Shared dp constants, plus helpers that read the tracking type and navigation flags from intent
 * extras. The boolean flags default to false when the extra is absent.
 */
package gr.vallarel.ui.webview

import android.content.Intent
import app.api.AuthSession
import tracking.CourierTrackingType as ProductType
import androidx.compose.ui.unit.dp

public val ZERO_DP = 0.dp

public val HUNDRED_DP = 100.dp

public fun AuthSession.isLoggedIn(): Boolean {
  return hasAccessToken()
}

public fun Intent.isOtherCourierIntent(): Boolean {
  return getStringExtra("tracking_type") == ProductType.OTHER_COURIER.value
}

public fun Intent.shouldNavigateToPreviousScreen(): Boolean {
  return getBooleanExtra("navigate_to_previous_screen", false)
}

public fun Intent.shouldNavigateToHelpCenter(): Boolean {
  return getBooleanExtra("navigate_to_helpcenter", false)
}
