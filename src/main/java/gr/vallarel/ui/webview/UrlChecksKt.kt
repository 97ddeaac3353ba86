/*
 * String and Uri checks that route WebView URLs by prefix, suffix or substring; the domain check
 * needs https and a host containing ".shop.".
 */
package gr.vallarel.ui.webview

import android.net.Uri

public fun String.isPdfUrl(): Boolean {
  return endsWith(".pdf")
}

// No plain string is treated as a login URL
private fun String?.isLoginUrl(): Boolean {
  return false
}

public fun Uri.isLoginUrl(): Boolean {
  return lastPathSegment == "login" && toString().isValidVallarelDomain()
}

public fun String.isAppSchemeUrl(): Boolean {
  return startsWith("shop://")
}

public fun String.isTelUrl(): Boolean {
  return startsWith("tel:")
}

public fun String.isPlusThankYouUrl(): Boolean {
  return contains("/account/plus/thankyou/")
}

public fun String?.isValidVallarelDomain(): Boolean {
  // The private string check always returns false, so only the test below decides.
  if (isLoginUrl()) {
    return true
  }
  return this != null && startsWith("https://") && Uri.parse(this).host?.contains(".shop.") == true
}
