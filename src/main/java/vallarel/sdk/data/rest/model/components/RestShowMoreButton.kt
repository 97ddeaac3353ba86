/*
 * Holds the JSON payload of a "show more" button and turns it into a ShowMoreButton entity. Text,
 * icon, background and action are all required.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.sku.ShowMoreButton

@JsonObject
class RestShowMoreButton : RootObject() {
    @JsonField(name = [ "icon" ])
    var icon: RestIcon? = null

    @JsonField(name = [ "text" ])
    var text: RestText? = null

    @JsonField(name = [ "action" ])
    var action: RestAction? = null

    @JsonField(name = [ "background" ])
    var background: RestColor? = null

    /**
     * The nested lets stop at the first null: if the action is missing or does not convert, the
     * result is null even when text, icon and background are all present.
     */
    fun toEntity(): ShowMoreButton? {
        return text?.toProgressiveText()?.let { textEntity ->
            icon?.toThemedUrlImage()?.let { iconEntity ->
                background?.toThemedHexColor()?.let { backgroundEntity ->
                    action?.toAction()?.let { actionEntity ->
                        ShowMoreButton(textEntity, iconEntity, backgroundEntity, actionEntity)
                    }
                }
            }
        }
    }
}
