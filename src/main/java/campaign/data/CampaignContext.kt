package campaign.data

import coreutils.jsonToMap
import org.json.JSONObject

/**
 * Campaign Context holds the raw campaign payload data.
 *
 * @property formattedCampaignId Formatted campaign Id
 * @property payload JSON object with campaign data
 * @property attributes Campaign attributes
 */
class CampaignContext(
    val formattedCampaignId: String,
    val payload: JSONObject,
    val attributes: Map<String, Any>,
) {

    /**
     * Builds a context whose id is the payload's "cid" and whose attributes are every key of the
     * same payload, so the attributes map also holds "cid".
     */
    companion object {
        fun fromPayload(payload: JSONObject): CampaignContext {
            // getString throws a JSONException when "cid" is missing, so a payload without it
            // never yields a context.
            val cid = payload.getString("cid")
            val attr = payload.jsonToMap()
            return CampaignContext(cid, payload, attr)
        }
    }

    /**
     * Equality ignores the payload object and compares only the id and the converted attributes.
     * hashCode is derived from the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CampaignContext

        if (formattedCampaignId != other.formattedCampaignId) return false
        if (attributes != other.attributes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = formattedCampaignId.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }

    override fun toString(): String {
        return payload.toString()
    }
}
