/*
 * Holds the assortment fields of a response and turns them into an AssortmentsGroup domain entity.
 * Before doing so, it normalises the prompt and maps the group string to a ProductType.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcelable
import app.input.ProductType
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup

/**
 * REST model class for an assortment group
 */
@Parcelize
@JsonObject
class AssortmentsInfo(@JsonField(name = [ "assortments" ]) var assortments: List<RestAssortment>? = null,
                      @JsonField(name = [ "assortments_prompt" ]) var prompt: String? = null,
                      @JsonField(name = [ "assortments_group" ]) var group: String? = null
): Parcelable, RootObject() {

  fun buildAssortmentsGroup(): AssortmentsGroup? {
    // A blank prompt such as "  " counts as absent and becomes null.
    val _prompt = if (!prompt.isNullOrBlank()) {
      prompt
    } else {
      null
    }
    val _assortments = assortments.toAssortments(_prompt)
    // Matching is exact and case-sensitive, so null or a string such as "Gift_Cards" gives
    // ProductType.DEFAULT.
    val _assortmentsGroup = when(group)  {
      "contact_lenses" -> ProductType.CONTACT_LENSES
      "gift_cards" -> ProductType.GIFT_CARDS
      else -> ProductType.DEFAULT
    }
    return when {
      // No group is built when the converted list is empty.
      _assortments.isEmpty() -> null
      else -> AssortmentsGroup(_assortments, _prompt, _assortmentsGroup)
    }
  }
}
