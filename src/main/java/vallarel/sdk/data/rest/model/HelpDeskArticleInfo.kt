package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class HelpDeskArticleInfo : RootObject() {
  /**
   * Stored under the JSON key "webviewUrl" exactly as written.
   */
  @JsonField(name = arrayOf("webviewUrl")) var webviewUrl: String? = null
  @JsonField var id: Long? = null
}
