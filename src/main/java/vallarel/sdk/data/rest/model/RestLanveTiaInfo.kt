/*
 * Holds the item_id and guidelines read from JSON and turns them into a LanveTiaInfo domain
 * object.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.bargain.LanveTiaInfo
import vallarel.sdk.domain.entities.common.NonBlankString

@JsonObject
class RestLanveTiaInfo(@JsonField(name = ["item_id"]) var itemId: String? = null,
                                     @JsonField var guidelines: List<String>? = null) : RootObject() {

  fun toDomainModel(): LanveTiaInfo? {

    // Without an item_id that survives orNullIfBlank there is no domain object. A missing
    // guidelines list becomes empty, and entries that orNullIfBlank maps to null are dropped.
    val itemId = itemId?.orNullIfBlank() ?: return null

    return LanveTiaInfo(itemId, guidelines.orEmpty()
        .mapNotNull { it.orNullIfBlank() }
    )
  }
}
