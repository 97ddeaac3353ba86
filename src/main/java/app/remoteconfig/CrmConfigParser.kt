/*
 * Parses JSON into a CrmRemoteConfig with LoganSquare, then builds a CrmFilterConfig from it; any
 * exception or null parse yields null.
 */
package app.remoteconfig

import com.bluelinelabs.logansquare.LoganSquare
import filters.CrmFilterConfig
import gr.vallarel.common.analytics.data.CrmRemoteConfig
import parser.JsonParser

class CrmConfigParser : JsonParser {

    override fun parse(jsonString: String): CrmFilterConfig? {
        return try {
            LoganSquare.parse(jsonString, CrmRemoteConfig::class.java)?.buildFilterConfig()
        } catch (e: Exception) {
            null
        }
    }
}
