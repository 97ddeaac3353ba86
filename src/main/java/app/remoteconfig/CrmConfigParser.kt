package app.remoteconfig

import com.bluelinelabs.logansquare.LoganSquare
import config.RemoteConfig
import parser.JsonParser
import vallarel.sdk.data.rest.remoteConfig.CrmRemoteConfig

class CrmConfigParser : JsonParser {

    override fun parse(jsonString: String): RemoteConfig? {
        // Any parse or mapping exception yields null, so malformed config is dropped instead of
        // thrown.
        return try {
            LoganSquare.parse(jsonString, CrmRemoteConfig::class.java)?.toPayload()
        } catch (e: Exception) {
            null
        }
    }
}
