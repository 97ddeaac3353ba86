package gr.vallarel.ui.webview

import android.content.Intent
import app.api.AuthSession
import app.tracking.ProductType

public val ZERO_DP = y3.i_2.w(0)

public val HUNDRED_DP = y3.i_2.w(100)

public fun AuthSession.isLoggedIn(): Boolean {
  return isAuthenticated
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
