package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter
import java.util.Locale
import tracking.CourierTrackingType

/**
 * Reads the tracking "type" by upper-casing it with the root locale, as ProductTypeConverter does,
 * and writes the constant's name in lower case.
 */
internal class TrackingTypeConverter : StringBasedTypeConverter<CourierTrackingType>() {
    override fun convertToString(type: CourierTrackingType): String = type.name.lowercase(Locale.ROOT)

    override fun getFromString(typeValue: String): CourierTrackingType =
        CourierTrackingType.valueOf(typeValue.uppercase(Locale.ROOT))
}
