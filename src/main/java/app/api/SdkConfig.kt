/*
 * Reads SDK settings by key through a StringTransformer, trims each value and derives the accept
 * header, user agent and OAuth URLs from them. The base and OAuth URLs come from the selected
 * staging server when there is one. Properties are initialised in declaration order. The final
 * init block rejects any blank required setting with IllegalArgumentException, so a bad
 * configuration fails at construction.
 */
package app.api

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import api.StagingServerApi

internal class SdkConfig internal constructor(
    private val context: Context,
    private val parameterLoader: StringTransformer,
    private val zenvaTix: StagingServerApi
) {
    companion object {

        const val defaultAcceptHeader = "application/vnd.shopsdk+json;"

        const val defaultPreferencesName = "gr.vallarel.sdk"
        const val defaultBaseUrl = "https://api.shop.example/"
        const val defaultOAuthBaseUrl = "https://www.shop.example/oauth2"
        const val defaultApiVersion = "3.4"
    }

    private val acceptHeader = readSetting("sk_accept", "$defaultAcceptHeader")
    private val userAgent = readSetting("sk_user_agent")
    private val webUrlPostfix = readSetting(
        "sk_web_url_postfix",
        "?platform=android&package=${context.packageName}"
    )
    val clientId: String = readSetting("sk_client_id")
    val clientSecret: String = readSetting("sk_client_secret")
    val redirectUrl: String = readSetting("sk_redirect_url")
    val preferencesName: String = readSetting("sk_preferences_name", defaultPreferencesName)
    val apiVersion: String = readSetting("sk_api_version", defaultApiVersion)

    /**
     * With the default header and version this gives application/vnd.shopsdk+json;version=3.4,
     * since the default header already ends in a semicolon.
     */
    val acceptHeaderFull: String = "$acceptHeader" + "version=" + apiVersion

    val baseUrl: String by lazy {
        resolveBaseUrl()
    }

    val oauthBaseUrl: String by lazy {
        resolveOAuthBaseUrl()
    }

    val appVersion: String by lazy {
        resolveAppVersion()
    }

    /**
     * Reading appVersion here resolves the lazy value during construction; for example user agent
     * MyApp, version 1.2 and Android 14 give MyApp/1.2 (Android/14).
     */
    val userAgentFull: String = "${userAgent.trim()}" +
        "/$appVersion" +
        " (Android/${Build.VERSION.RELEASE})"

    /**
     * Reading oauthBaseUrl here forces its lazy lookup, and with it the staging server query,
     * while the object is still being built.
     */
    val authorizationsUrl: String = "$oauthBaseUrl/authorizations/new"

    val tokenUrl: String = "$oauthBaseUrl/token"

    /**
     * Must stay after all property initializers: an earlier init block would read fields that are
     * not yet set.
     */
    init {
        validate()
    }

    private fun resolveAppVersion(): String {
        val packageManager = context.packageManager
        val packageName = context.packageName
        // A package the manager cannot find yields the version Unknown.
        return getPackageInfoOrNull(packageManager, packageName)?.versionName ?: "Unknown"
    }

    // A selected staging server takes precedence over the configured URL.
    private fun resolveBaseUrl(): String {
        return zenvaTix.getStagingServer()?.apiUrl ?: readSetting("sk_base_url", defaultBaseUrl)
    }

    private fun resolveOAuthBaseUrl(): String {
        return zenvaTix.getStagingServer()?.oauthUrl ?: readSetting("sk_oauth_base_url", defaultOAuthBaseUrl)
    }

    private fun getPackageInfoOrNull(packageManager: PackageManager, packageName: String): PackageInfo? {
        return try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Only a null lookup falls back to the default; a value that trims to empty stays empty, and
     * validate rejects it for the keys it checks.
     */
    private fun readSetting(key: String, default: String = "") =
        parameterLoader.transform(key)?.trim() ?: default

    @Throws(IllegalArgumentException::class)
    private fun validate() {
        require(!userAgent.isBlank()) { "UserAgent cannot be blank." }
        require(!clientId.isBlank()) { "ClientId cannot be blank." }
        require(!clientSecret.isBlank()) { "ClientSecret cannot be blank." }
        require(!redirectUrl.isBlank()) { "RedirectUrl cannot be blank." }
        require(!preferencesName.isBlank()) { "PreferencesName cannot be blank." }
        require(!apiVersion.isBlank()) { "ApiVersion cannot be blank." }
        require(!acceptHeader.isBlank()) { "AcceptHeader cannot be blank." }
        require(!baseUrl.isBlank()) { "BaseUrl cannot be blank." }
        require(!oauthBaseUrl.isBlank()) { "OAuthBaseUrl cannot be blank." }
        require(!webUrlPostfix.isBlank()) { "WebUrlPostfix cannot be blank." }
        require(!appVersion.isBlank()) { "AppVersion cannot be blank." }
    }
}
