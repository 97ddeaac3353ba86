/*
 * Holds a consent link's url and text, both optional, as a LoganSquare JSON object extending
 * BaseObject.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestServicesConsentLink(@JsonField var url: String? = null,
                              @JsonField var text: String? = null) : BaseObject()
