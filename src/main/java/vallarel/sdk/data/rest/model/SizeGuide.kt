/*
 * REST size guide model: manufacturer name, measurement type, image and footer strings, and a list
 * of measurement systems. All are nullable with null defaults, so the mapper can build it with no
 * arguments.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SizeGuide(
        @JsonField(name = ["manufacturer_name"])
        var manufacturerName: String? = null,

        @JsonField(name = ["measurement_systems"])
        var measurementSystems: @JvmSuppressWildcards List<SizeGuideMeasurementSystem>? = null,

        @JsonField(name = ["measurement_type"])
        var measurementType: String? = null,

        @JsonField(name = ["measure_image"])
        var measureImage: String? = null,

        @JsonField(name = ["footer_label"])
        var footerLabel: String? = null) : BaseObject() {
}
