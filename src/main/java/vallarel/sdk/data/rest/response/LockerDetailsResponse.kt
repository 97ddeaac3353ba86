/*
 * Declares the locker details response: a list of content sections over the base response fields.
 * The constructor default lets the mapper create it with no arguments.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.sections.RestContentSection

@JsonObject
class LockerDetailsResponse(
    @JsonField
    var sections: List<RestContentSection?>? = null
) : Response()
