package app.config

import kotlin.jvm.JvmInline

/**
 * The API response class for the remote configuration.
 *
 * @property data The sdk configuration.
 * <br>
 * **Source**: API
 */
@JvmInline
internal value class ConfigApiResponseData(val data: String)
