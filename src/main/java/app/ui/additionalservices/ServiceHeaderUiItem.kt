/*
 * Header of the services model; the mapper fills headerIcon from the entity's image.
 */
package app.ui.additionalservices

import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class ServiceHeaderUiItem(
    val headerIcon: ThemedUrlImage,
    val title: GarneBex,
    val subTitle: GarneBex
)
