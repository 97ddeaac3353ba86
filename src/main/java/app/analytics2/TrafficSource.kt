/*
 * Holds a visit's attribution data (source, medium, campaign name and id, source URL, content,
 * term and extra key-value pairs) as a value that kotlinx.serialization encodes and decodes. Each
 * field defaults to null or an empty map, so absent keys decode to those defaults.
 */
package app.analytics2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.analytics.TrafficSource")
internal class TrafficSource(
    val source: String? = null,
    val medium: String? = null,
    @SerialName("campaign_name")
    val campaignName: String? = null,
    @SerialName("campaign_id")
    val campaignId: String? = null,
    @SerialName("source_url")
    val sourceUrl: String? = null,
    val content: String? = null,
    val term: String? = null,
    val extras: Map<String, String> = mapOf()
) {

    companion object {

        /**
         * Gives an instance with every field null and extras empty, the same as the no-argument
         * constructor.
         */
        fun createDefault() = TrafficSource()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using is keeps instances of other classes unequal,
        // so the cast on the next line cannot fail.
        if (javaClass != other?.javaClass) return false

        other as TrafficSource

        if (source != other.source) return false
        if (medium != other.medium) return false
        if (campaignName != other.campaignName) return false
        if (campaignId != other.campaignId) return false
        if (content != other.content) return false
        if (term != other.term) return false
        if (extras != other.extras) return false

        return true
    }

    // Constant hash code, consistent with equals()
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "TrafficSource(source=$source, medium=$medium, campaignName=$campaignName, " +
                "campaignId=$campaignId, sourceUrl=$sourceUrl, content=$content, term=$term, " +
                "extras=$extras)"
    }
}
