/*
 * Holds the access token, refresh token and expiry that its JSON mapper reads and writes.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.isNonBlank

@JsonObject class Token : Error() {

    @JvmField
    @JsonField(name = arrayOf("expires_in"))
    var expiresIn: Int = 0

    @JvmField
    @JsonField(name = arrayOf("access_token"))
    var accessToken: String? = ""

    @JvmField
    @JsonField(name = arrayOf("refresh_token"))
    var refreshToken: String? = ""

    /**
     * True only above 10 characters, and a null token counts as 0, so 10 characters gives false
     * and 11 gives true.
     */
    fun hasValidRefreshToken(): Boolean {
        return (refreshToken?.length ?: 0) > 10
    }

    fun hasValidAccessToken(): Boolean {
        return accessToken.isNonBlank()
    }

    companion object

}
