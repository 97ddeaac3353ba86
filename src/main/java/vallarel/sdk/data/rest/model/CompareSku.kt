/*
 * Pairs a Sku with a long timestamp; the defaults let the mapper create an empty instance first.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class CompareSku(

        @JsonField var sku: Sku = Sku(),

        @JsonField var compareAdditionTimeStamp: Long = 0
)
