/*
 * Response subtype carrying an optional registration consent, stored in JSON under
 * "signup_notifications_consent_screen" rather than under the property name consent.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.UserRegistrationConsent

@JsonObject
class ResponseUserRegistrationConsent : Response() {

    @JsonField(name = ["signup_notifications_consent_screen"])
    var consent: UserRegistrationConsent? = null
}
