package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.sku.SkuBreadcrumb

@JsonObject
class RestSkuBreadcrumb {

    @JsonField(name = ["name"])
    var name: String? = null

    @JsonField(name = ["action"])
    var action: RestAction? = null

    /**
     * Converts [RestSkuBreadcrumb] object to [SkuBreadcrumb] domain entity.
     * Returns null if any required field is missing or blank.
     */
    fun toDomain(): SkuBreadcrumb? {
        // The early returns inside the arguments exit before the constructor runs, so a blank name
        // or missing action yields null.
        return SkuBreadcrumb(
            name = name?.orNullIfBlank() ?: return null,
            action = action?.toAction() ?: return null
        )
    }
}
