package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * Holds sponsorship location action
 */
@JsonObject
class SponsorshipLocationAction (
        @JsonField(name = ["url"])
        var url: String? = "",

        @JsonField(name = ["action"])
        var action: RestAction? = null
)
