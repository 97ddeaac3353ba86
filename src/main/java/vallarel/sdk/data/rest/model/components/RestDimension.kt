package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.common.DensityPixel

/**
 * A missing value gives a null DensityPixel; a present one goes through create, which may
 * reject it.
 */
@JsonObject
class RestDimension : RootObject() {
    @JsonField(name = ["value"])
    var value: Float? = null

    fun toDensityPixel(): DensityPixel? = value?.let { DensityPixel.create(it) }
}
