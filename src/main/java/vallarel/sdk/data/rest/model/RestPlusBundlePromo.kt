/*
 * REST model of a bundle promotion whose only field of its own is the modal section.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.PlusBundlePromo

@JsonObject
class RestPlusBundlePromo(
    @JsonField(name = ["modal_section"]) var modalSection: RestPlusExplanationsModal? = null
) : RootObject() {
    /**
     * Yields null when modalSection is absent or its conversion returns null.
     */
    fun toPlusBundlePromo() = modalSection?.toDomain()?.let(::PlusBundlePromo)
}
