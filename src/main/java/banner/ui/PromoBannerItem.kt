/*
 * Promo banner data that still carries themed colors and images with both variants, plus the SDK
 * action stored as routeKey; the icon may be absent.
 */
package banner.ui

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class PromoBannerItem(
    val title: GarneBex,
    val subTitle: GarneBex,
    val backgroundColor: ThemedHexColor,
    val image: ThemedUrlImage,
    val icon: ThemedUrlImage?,
    val routeKey: Action
) : BackPressedAction()
