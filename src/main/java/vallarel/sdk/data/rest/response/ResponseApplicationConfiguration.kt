/*
 * Holds the configurations of an application; the null default lets the mapper create an empty
 * instance with no arguments before filling it.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestConfigurations

@JsonObject
class ResponseApplicationConfiguration @JvmOverloads constructor(
        @JsonField(name = arrayOf("configurations"))
        var configurations: RestConfigurations? = null
) : Response()
