/*
 * Command that opens a coupons sheet at a URL with an optional title; data-class equality covers
 * both.
 */
package vallarel.sdk.action

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.WebUrl

@Parcelize
public data class OpenCouponsBottomSheet(
    val url: WebUrl,
    val modalTitle: ProgressiveText?,
) : Command()
