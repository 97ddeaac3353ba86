package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.locker.LockerConfirmation
import app.domain.util.orNullIfBlank

@JsonObject
class RestPickupOrderConfirmation(
        @JsonField(name = ["message"])
    var message: String? = null,

    @JsonField(name = ["primary_action"])
    var primaryAction: RestCta? = null,

    @JsonField(name = ["secondary_action"])
    var secondaryAction: RestCta? = null,
) : RootObject() {

    /**
     * Converts and returns this contents of this object as a [LockerConfirmation].
     *
     * @return null if an object can't be created due to missing required contents.
     */
    internal fun toLockerConfirmation(): LockerConfirmation? =
            message.orNullIfBlank()?.let {
                // A blank or missing message, or a primary action that is missing or fails to
                // convert, gives null. A secondary action that is missing or fails to convert only
                // leaves that field null.
                primaryAction?.toCta()?.let { primaryAction ->
                    LockerConfirmation(
                            message = it,
                            primaryCTA = primaryAction,
                            secondaryCTA = secondaryAction?.toCta(),
                    )
                }
            }
}
