/*
 * Holds the four localisable texts of the video upload screen, each as a RestRemoteConfigText
 * parsed from a nested JSON object. localizeTexts picks one language and flattens them into a
 * VideoUploadDataConfig of plain strings. Equality and hashing are based on the four texts only.
 */
package vallarel.sdk.data.rest.remoteConfig

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject
import videoupload2.VideoUploadDataConfig

/**
 * The defaults on every parameter give the no-argument constructor that the mapper uses.
 */
@JsonObject
class RestVideoUploadDataConfig(
    @JsonField(name = ["body_text"])
    var bodyText: RestRemoteConfigText? = null,

    @JsonField(name = ["success_text"])
    var successText: RestRemoteConfigText? = null,

    @JsonField(name = ["success_title"])
    var successTitle: RestRemoteConfigText? = null,

    @JsonField(name = ["cta_text"])
    var ctaText: RestRemoteConfigText? = null
) : RootObject() {

    // Uses the Greek texts for "el" and the English ones for any other language.
    fun localizeTexts(language: String): VideoUploadDataConfig {
        // The language match is exact. "el" selects Greek, while "EL" or "el-GR" get English.
        // There is no fallback between languages, so with "el" a text that has only English gives
        // null, and a missing text gives null for both languages.
        return VideoUploadDataConfig(
            if (language == "el") bodyText?.greek else bodyText?.english,
            if (language == "el") successText?.greek else successText?.english,
            if (language == "el") successTitle?.greek else successTitle?.english,
            if (language == "el") ctaText?.greek else ctaText?.english
        )
    }

    /**
     * Compares the nested texts by their own equals, so two configs are equal when all four texts
     * hold the same strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestVideoUploadDataConfig) return false

        if (bodyText != other.bodyText) return false
        if (successText != other.successText) return false
        if (successTitle != other.successTitle) return false
        if (ctaText != other.ctaText) return false

        return true
    }

    /**
     * The same 31-multiplier scheme as RestRemoteConfigText, with a missing text counting as 0.
     */
    override fun hashCode(): Int {
        var result = bodyText?.hashCode() ?: 0
        result = 31 * result + (successText?.hashCode() ?: 0)
        result = 31 * result + (successTitle?.hashCode() ?: 0)
        result = 31 * result + (ctaText?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested texts appear through their own toString, for example
     * bodyText=RestRemoteConfigText(english=..., greek=...).
     */
    override fun toString(): String {
        return "RestVideoUploadDataConfig(bodyText=$bodyText, successText=$successText, successTitle=$successTitle, ctaText=$ctaText)"
    }
}
