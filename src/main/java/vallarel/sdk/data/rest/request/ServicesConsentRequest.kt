/*
 * Request body that says whether consent was given. The value defaults to false until it is set.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
public class ServicesConsentRequest {

    @JsonField(name = ["consent_given"])
    public var consentGiven: Boolean = false
}
