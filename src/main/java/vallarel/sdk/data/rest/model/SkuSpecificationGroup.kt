package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonIgnore
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The specifications list is ignored by JSON and only supplied through the constructor, so a
 * parsed group always has an empty list.
 */
@JsonObject
class SkuSpecificationGroup(
    @JsonField var name: String? = null,
    @JsonField var order: Int? = null,
    @JsonIgnore private val specifications: List<SkuSpecification> = listOf()
) : BaseObject() {
    fun toDomain(): vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationGroup {
        return vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationGroup(
            objectId,
            name ?: "",
            order ?: 0,
            ArrayList(specifications.map { it.toDomain() })
        )
    }
}
