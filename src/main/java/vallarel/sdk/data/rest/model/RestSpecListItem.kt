/*
 * Parcelable JSON model of one name/value specification row that converts to a domain SpecItem.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.sku.SpecItem

@Parcelize
@JsonObject
class RestSpecListItem(
    @JsonField(name = ["name"])
    var name: String? = null,
    @JsonField(name = ["value"])
    var value: String? = null
) : RootObject(){

    /**
     * A null name or value yields null. A non-null but blank string is not filtered here and goes
     * straight to NonBlankString.requireNonBlank.
     */
    fun toSpecItem() = name?.let { specName ->
        value?.let { specValue ->
            SpecItem(
                name = NonBlankString.requireNonBlank(specName),
                value = NonBlankString.requireNonBlank(specValue)
            )
        }
    }
}
