package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.sku.BulletText

@JsonObject
class RestBulletText : RootObject() {
    @JsonField(name = ["icon"])
    var icon: RestIcon? = null

    @JsonField(name = ["text_title"])
    var textTitle: RestText? = null

    /**
     * Null unless the text converts to a GarneBex and the icon converts; any other text kind is
     * dropped.
     */
    fun toBulletText() = textTitle?.toProgressiveText()
        ?.let { it as? GarneBex }
        ?.let { textTitle ->
            icon?.toThemedUrlImage()?.let {
                BulletText(textTitle, it)
            }
        }
}
