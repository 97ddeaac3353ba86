/*
 * Top bar display state: text, notification count defaulting to 0, optional avatar.
 */
package gr.vallarel.ui.home

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.media.UrlImage

data class HomeTopAppBarState(
    val text: ProgressiveText,
    val notificationsCount: Int = 0,
    val avatarUrl: UrlImage? = null,
)
