package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Holds the password reset request details that is going to be sent to the server
 *
 * @property email the user's email
 */
@JsonObject
internal data class PasswordResetRequest(
        @JsonField(name = arrayOf("email")) var email: String? = null)
