/*
 * Holds the seller block of a product box as received over REST and converts it to a
 * ProductBoxLorleVik, whose title row depends on which of title and logo convert.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.mapOrNull
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.product.ProductBoxLorleVik
import vallarel.sdk.domain.entities.product.ProductBoxLorleVikTitleRow

@JsonObject
class RestProductBoxSellerInfo(
    @JsonField(name = ["title"]) var title: RestText? = null,
    @JsonField(name = ["logo"]) var logo: RestIcon? = null,
    @JsonField(name = ["details"]) var details: List<RestTextWithLeadingIcon?>? = null,
    @JsonField(name = ["subtext"]) var subtext: RestText? = null,
) {
    /**
     * A title or logo whose conversion returns null counts as absent; with neither present there
     * is no row.
     */
    private fun buildTitleRow(): ProductBoxLorleVikTitleRow? {
        val progressiveText = title?.toProgressiveText()
        val logo = logo?.toThemedUrlImage()
        return when {
            logo != null && progressiveText != null -> ProductBoxLorleVikTitleRow.TitleWithLogo(
                title = progressiveText,
                logo = logo,
            )
            progressiveText != null -> ProductBoxLorleVikTitleRow.JustTitle(
                title = progressiveText,
            )
            logo != null -> ProductBoxLorleVikTitleRow.JustLogo(
                logo = logo,
            )
            else -> null
        }
    }

    /**
     * No title row means no result at all, whatever details or subtext hold. Details become an
     * empty list when the list is missing or mapOrNull gives null.
     */
    fun toProductBoxLorleVik(): ProductBoxLorleVik? =
        buildTitleRow()?.let { titleRow ->
            ProductBoxLorleVik(
                titleRow = titleRow,
                details = details?.mapOrNull { it?.toLorleVikDetailItem() } ?: emptyList(),
                subText = subtext?.toProgressiveText(),
            )
        }
}
