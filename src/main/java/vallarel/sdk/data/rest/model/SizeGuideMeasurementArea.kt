package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * A SizeGuideMeasurementArea has a label and is composed of the
 * measurements listed under that label.
 */
@JsonObject
class SizeGuideMeasurementArea(@JsonField var label: String? = null,
                                    @JsonField var measurements: (List<SizeGuideMeasurement>)? =
                                        null) : RootObject() {
}
