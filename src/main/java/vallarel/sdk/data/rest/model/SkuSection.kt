package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Marker type with no fields; its mapper carries no data either way.
 */
@JsonObject
internal interface SkuSection<T> {
}
