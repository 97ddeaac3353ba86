/*
 * Adds a numeric sub-reason id and its text to BaseObject and turns them into the domain WebForm.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.helpdesk.WebForm

@JsonObject
class HelpDeskWebForm : BaseObject() {
  @JsonField(name = arrayOf("subreasonId")) var subreasonId: Long? = null
  @JsonField(name = arrayOf("subreasonValue")) var subreasonValue: String? = null

  /**
   * A missing subreasonValue becomes an empty string; objectId and subreasonId pass through as
   * they are.
   */
  fun toWebForm(): WebForm {
    return WebForm(
        objectId,
        subreasonId,
        subreasonValue ?: "",
    )
  }
}
