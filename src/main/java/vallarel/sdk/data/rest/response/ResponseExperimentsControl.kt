/*
 * Response subtype carrying an optional list of RestExperiment under the JSON key "experiments",
 * null when not set.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestExperiment

@JsonObject
class ResponseExperimentsControl : Response() {
    @JsonField(name = ["experiments"])
    var experiments: List<RestExperiment>? = null
}
