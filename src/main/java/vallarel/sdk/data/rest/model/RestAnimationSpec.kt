/*
 * Holds the raw animation settings from the REST payload and turns them into the domain
 * DurationBasedAnimationSpec only when both numbers are usable.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.section.item.DurationBasedAnimationSpec
import vallarel.sdk.domain.entities.section.item.Finite

@JsonObject
class RestAnimationSpec() : RootObject() {

    @JsonField(name = ["duration_in_millis"])
    var durationInMillis: Int? = null

    @JsonField(name = ["repeat_count"])
    var repeatCount: Int? = null

    fun toDurationBasedAnimationSpec(): DurationBasedAnimationSpec? {
        // A missing, zero or negative value in either field gives null; for example repeatCount 3
        // with durationInMillis 0 returns null.
        val repeat = repeatCount?.takeIf { it > 0 } ?: return null
        val duration = durationInMillis?.takeIf { it > 0 } ?: return null
        return DurationBasedAnimationSpec(
            duration,
            repeat
        )
    }

    /**
     * This lets code build a spec directly, while the mapper uses the no-argument constructor.
     */
    constructor(
        durationInMillis: Int?,
        repeatCount: Int?
    ) : this() {
        this.durationInMillis = durationInMillis
        this.repeatCount = repeatCount
    }
}
