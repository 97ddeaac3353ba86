package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.sku.SkuBanner

@JsonObject
class RestSkuBanner(

    @JsonField(name = ["background_color"])
    var backgroundColor: RestColor? = null,

    @JsonField(name = ["title"])
    var title: RestText? = null,

    @JsonField(name = ["subtitle"])
    var subtitle: RestText? = null,

    @JsonField(name = ["icon"])
    var icon: RestIcon? = null,

    @JsonField(name = ["image"])
    var image: RestIcon? = null

) : RootObject() {

    /**
     * Converts [RestSkuBanner] object to [SkuBanner] domain entity.
     * Returns null if any required field is missing or invalid.
     */
    fun toDomain(action: RestAction?): SkuBanner? {
        // The title must convert to GarneBex; any other progressive text type rejects the whole
        // banner.
        val bannerTitle = title?.toProgressiveText() as? GarneBex
            ?: return null

        // The subtitle follows the same GarneBex rule as the title.
        val bannerSubtitle = subtitle?.toProgressiveText() as? GarneBex
            ?: return null

        val bannerBackgroundColor = backgroundColor?.toThemedHexColor()
            ?: return null

        // Image is required but icon is optional, although both are RestIcon.
        val bannerImage = image?.toThemedUrlImage()
            ?: return null

        // The action comes from the caller, not from this JSON, and a missing action also rejects
        // the banner.
        val bannerAction = action?.toAction()
            ?: return null

        return SkuBanner(
            title = bannerTitle,
            subTitle = bannerSubtitle,
            backgroundColor = bannerBackgroundColor,
            image = bannerImage,
            icon = icon?.toThemedUrlImage(),
            action = bannerAction
        )
    }
}
