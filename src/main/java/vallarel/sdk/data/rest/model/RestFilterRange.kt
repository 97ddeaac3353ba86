/*
 * Converts the API's filter range into the domain FilterRange, and gives value-based equals,
 * hashCode and toString over its four fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.filters.group.FilterRange

/**
 * Class that represents a Filter Range as returned in API responses.
 *
 */
@JsonObject
class RestFilterRange(
    @JsonField(name = ["action_url"])
    var actionUrl: String? = null,

    @JsonField(name = ["slider"])
    var slider: RestSliderRange? = null,

    @JsonField(name = ["min"])
    var min: RestValuePlaceholder? = null,

    @JsonField(name = ["max"])
    var max: RestValuePlaceholder? = null
) {

    fun toFilterRange(): FilterRange? {
        // Each required piece short-circuits the whole conversion. An action URL that
        // WebUrl.parseOrNull rejects gives null instead of a partial range. So does a missing min
        // or max, or one whose toValueAndPlaceholder returns null.
        val filterRangeActionUrl = WebUrl.parseOrNull(this.actionUrl) ?: return null
        val filterRangeMin = this.min?.toValueAndPlaceholder() ?: return null
        val filterRangeMax = this.max?.toValueAndPlaceholder() ?: return null
        // Only the slider is optional; when it is absent or its toRange gives null, the range is
        // still built.
        return FilterRange(
            url = filterRangeActionUrl,
            min = filterRangeMin,
            max = filterRangeMax,
            slider = this.slider?.toRange()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestFilterRange) return false

        if (actionUrl != other.actionUrl) return false
        if (slider != other.slider) return false
        if (min != other.min) return false
        return max == other.max
    }

    /**
     * Null fields add 0 in the 31-multiplier fold, so ranges that are equal under equals share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = actionUrl?.hashCode() ?: 0
        result = 31 * result + (slider?.hashCode() ?: 0)
        result = 31 * result + (min?.hashCode() ?: 0)
        result = 31 * result + (max?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RestFilterRange(actionUrl=$actionUrl, slider=$slider, min=$min, max=$max)"
    }

}
