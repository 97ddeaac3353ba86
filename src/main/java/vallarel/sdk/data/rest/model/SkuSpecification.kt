package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SkuSpecification(
    @JsonField var name: String? = null,
    @JsonField var unit: String? = null,
    @JsonField var values: List<String>? = null,
    @JsonField var order: Int? = null,
    @JsonField(name = ["group_id"]) var groupId: Long? = null,
    @JsonField(name = ["explanation"]) var explanation: RestSkuSpecificationExplanation? = null
) : BaseObject() {
    /**
     * The explanation receives the raw name, which may be null, not the "" fallback used for the
     * name field.
     */
    fun toDomain(): vallarel.sdk.domain.entities.sku.specifications.SkuSpecification {
        return vallarel.sdk.domain.entities.sku.specifications.SkuSpecification(
            objectId,
            name ?: "",
            unit ?: "",
            values ?: listOf(),
            order ?: 0,
            groupId ?: 0L,
            explanation?.toDomain(name)
        )
    }
}
