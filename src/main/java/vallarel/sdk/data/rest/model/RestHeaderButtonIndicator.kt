/*
 * Holds the progress indicator of a header button from the REST API and converts it into a domain
 * indicator state.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.domain.entities.home.HeaderButtonIndicatorState
import vallarel.sdk.domain.entities.home.HeaderButtonIndicatorStateAsProgress

@JsonObject
class RestHeaderButtonIndicator constructor(

    @JsonField(name = ["value"])
    var value: Int? = null,

    @JsonField(name = ["progress_color"])
    var progressColor: RestColor? = null

) : RootObject() {

    /**
     * The light and dark progress colors become the two background colors. A missing progressColor
     * passes both as null, and the nullable return type lets create yield no state.
     */
    fun toDomain(): HeaderButtonIndicatorState? = HeaderButtonIndicatorStateAsProgress.create(
        value = value,
        backgroundColor = progressColor?.light,
        backgroundColorDark = progressColor?.dark
    )
}
