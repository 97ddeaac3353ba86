/*
 * Converts each of the three domain title-row subtypes into the same-named LorleVikTitle case,
 * carrying its title and logo values across unchanged.
 */
package lorlevik

import vallarel.sdk.domain.entities.product.ProductBoxLorleVikTitleRow

fun ProductBoxLorleVikTitleRow.toLorleVikTitle(): LorleVikTitle {
    return when (this) {
        is ProductBoxLorleVikTitleRow.JustLogo -> LorleVikTitle.JustLogo(this.logo)
        is ProductBoxLorleVikTitleRow.JustTitle -> LorleVikTitle.JustTitle(this.title)
        is ProductBoxLorleVikTitleRow.TitleWithLogo -> LorleVikTitle.TitleWithLogo(this.title, this.logo)
    }
}
