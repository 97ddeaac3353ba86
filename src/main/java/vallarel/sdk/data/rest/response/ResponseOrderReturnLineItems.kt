/*
 * A Response subtype that carries return line items under the line_items key. The list starts
 * empty.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.ReturnLineItem

@JsonObject
class ResponseOrderReturnLineItems : Response() {
  @JsonField(name = ["line_items"])
  var lineItems: List<ReturnLineItem> = ArrayList()
}
