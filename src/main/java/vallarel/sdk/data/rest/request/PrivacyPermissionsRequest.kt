package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Holds the privacy permissions details that are going to be sent to the server
 *
 * @property policyLevel level of the privacy policy
 * @property userStep the step the user is at
 * @property expired whether the request is caused by an expiration
 * @property from where the request comes from
 */
@JsonObject
internal class PrivacyPermissionsRequest(
        @JsonField(name = arrayOf("policy_level")) var policyLevel: String = "",
        @JsonField(name = arrayOf("user_step")) var userStep: Int = -1,
        @JsonField(name = arrayOf("expired")) var expired: Boolean = false,
        @JsonField(name = arrayOf("from")) var from: String? = null
)
