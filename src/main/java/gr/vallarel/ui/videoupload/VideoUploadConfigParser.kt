package gr.vallarel.ui.videoupload

import com.bluelinelabs.logansquare.LoganSquare
import vallarel.sdk.data.rest.remoteConfig.RestVideoUploadDataConfig
import videoupload2.VideoUploadDataConfig

object VideoUploadConfigParser {

    /**
     * Parse JSON string σε VideoUploadDataConfig
     * Αν αποτύχει το parsing, απλά επιστρέφει null
     */

    fun parseUploadConfig(value: String, lang: String): VideoUploadDataConfig? {
        // Any parse exception, including malformed JSON, yields null instead of propagating; a
        // null parse result also yields null.
        return try {
            LoganSquare.parse(value, RestVideoUploadDataConfig::class.java)
                ?.localizeTexts(lang)
        } catch (e: Exception) {
            // Logged only to the stack trace; callers see just null.
            e.printStackTrace()
            null
        }
    }
}
