/*
 * Holds the average and lowest prices of a notification's price drop; each is null when absent.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestVallarelNotificationPriceDrop : RootObject() {

  @JsonField(name = ["average"])
  var average: Double? = null

  @JsonField(name = ["lowest"])
  var lowest: Double? = null
}
