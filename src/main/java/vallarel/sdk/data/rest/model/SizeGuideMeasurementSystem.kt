package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * A SizeGuideMeasurementSystem has a title and is composed of
 * SizeGuideMeasurementAreas.
 */
@JsonObject
class SizeGuideMeasurementSystem(@JsonField var title: String? = null,
                                      @JsonField(name = arrayOf("measurement_per_size"))
                                      var measurementAreas: (List<SizeGuideMeasurementArea>)? =
                                          null) : RootObject() {
}
