/*
 * Builds the upload URL and authorized headers for TUS uploads from an injected session, locale
 * source, privacy manager and SDK configuration. All four fields are lateinit, so they must be
 * injected before either method runs, or reading them throws.
 */
package app.inject

import android.util.Base64
import app.api.AuthSession
import app.api.SdkConfig
import applanguage.AppLocale
import app.ui.PrivacyManager
import javax.inject.Inject

/**
 * Utility to build upload headers using shared components (session, config, language).
 */
class UploadHeadersProvider {

  companion object

  @Inject
  lateinit var session: AuthSession

  @Inject
  lateinit var appLanguageDataSource: AppLocale

  @Inject
  lateinit var privacyManager: PrivacyManager

  @Inject
  internal lateinit var configuration: SdkConfig

  fun getUploadUrl(): String {
    return configuration.baseUrl + "/user/videos/tus_upload"
  }

  /**
   * Build the authorized headers map used by TUS requests.
   *
   * The metadata values are Base64 encoded.
   */
  fun buildMetadataHeaders(
    fileSize: String, name: String
  ): Map<String, String> {
    val encodedFileSize = Base64.encodeToString(fileSize.toByteArray(), Base64.NO_WRAP)
    val encodedName = Base64.encodeToString(name.toByteArray(), Base64.NO_WRAP)

    // With NO_WRAP there are no line breaks in the encoded values. For example, size "100" encodes
    // to "MTAw", so the metadata header starts "file_size MTAw, name". The locale's language and
    // country fill the language and region headers.
    val headers: MutableMap<String, String> = mutableMapOf(
      "Authorization" to "Bearer ${session.accessToken}",
      "X-Language" to appLanguageDataSource.locale.language,
      "X-Region" to appLanguageDataSource.locale.country,
      "X-PrivacyPolicy" to privacyManager.getEnabledPermissions().toString(),
      "User-Agent" to configuration.userAgentFull,
      "Accept" to configuration.acceptHeaderFull,
      "HTTP_UPLOAD_METADATA" to "file_size $encodedFileSize, name $encodedName",
    )
    return headers
  }
}
