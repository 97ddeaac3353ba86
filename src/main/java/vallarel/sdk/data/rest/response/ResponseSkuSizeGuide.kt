/*
 * Carries one nullable SizeGuide under size_guide, settable through the constructor, with the
 * Response fields inherited.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.SizeGuide

@JsonObject class ResponseSkuSizeGuide(
        @field:JsonField(name = ["size_guide"]) var sizeGuide: SizeGuide? = null
) : Response()
