/*
 * A Response subtype that holds one form object. The form starts as an empty RrComponentsForm.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ResponseRrComponents : Response() {
  @JsonField
  var form: RrComponentsForm = RrComponentsForm()
}
