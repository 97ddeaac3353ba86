package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.UserAddressForm

/** Response for the structure of the address form 'User Address Form' model. */
@JsonObject
class ResponseUserAddressForm : Response() {
    /**
     * Remains null when address_form is absent.
     */
    @JsonField(name = arrayOf("address_form"))
    var addressForm: UserAddressForm? = null
}
