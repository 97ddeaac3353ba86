/*
 * Response payload carrying one category video under the key "category_video"; the default value
 * lets it be built with no arguments.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestCategoryVideo

@JsonObject
class ResponseCategoryVideo(@JsonField(name = arrayOf("category_video")) var categoryVideo: RestCategoryVideo? = null) : Response()
