/*
 * Holds a promo banner as received over REST and turns it into the domain PromoBanner. The banner
 * is dropped when it has no usable items or when its light colours do not form valid BlockColors.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.PromoBanner
import vallarel.sdk.domain.entities.common.PromoBannerItem
import vallarel.sdk.domain.entities.common.ThemedBlockColors

@JsonObject
class RestPromoBanner(

        @JsonField(name = ["title"]) var title: String? = null,

        @JsonField(name = ["items"]) var items: List<RestPromoBannerItem?>? = null,

        @JsonField(name = ["text_color"]) var textColor: String? = null,

        @JsonField(name = ["text_color_dark"]) var textColorDark: String? = null,

        @JsonField(name = ["background_color"]) var backgroundColor: String? = null,

        @JsonField(name = ["background_color_dark"]) var backgroundColorDark: String? = null,

        @JsonField(name = ["dismissible"]) var dismissible: Boolean? = false,

        @JsonField(name = ["action"]) var action: RestAction? = null

) : RootObject() {

    /**
     * Drops null entries and items whose own conversion returns null; three items, one with blank
     * text, give a two-item list.
     */
    private fun toPromoBannerItems(): List<PromoBannerItem>? = items?.mapNotNull { it?.toPromoBannerItem() }

    fun toPromoBanner(): PromoBanner? {
        val promoBannerItems = toPromoBannerItems()
        // Absent items or an empty list after filtering both make the banner null.
        if (promoBannerItems.isNullOrEmpty()) return null
        // Light colours are required: when BlockColors.create returns null for them the banner is
        // null, while missing dark colours fall back to the light ones below.
        val promoBannerLightColor = BlockColors.create(
            textColor = textColor,
            backgroundColor = backgroundColor
        ) ?: return null
        // dismissible can be null after parsing a JSON null, so it is defaulted to false again
        // here; action is optional and may end up null.
        return PromoBanner(
            items = promoBannerItems,
            colors = ThemedBlockColors(
                light = promoBannerLightColor, dark = BlockColors.create(
                    textColor = textColorDark,
                    backgroundColor = backgroundColorDark
                ) ?: promoBannerLightColor
            ),
            isDismissible = dismissible ?: false,
            action = action?.toAction()
        )
    }

}
