/*
 * Converts an SDK account header into its UI model, picking the logged-in or logged-out variant
 * from the header's runtime subtype.
 */
package app.home.ui

import app.ui.item.HeaderButtonUiItem
import vallarel.sdk.domain.entities.user.AccountHeader
import vallarel.sdk.domain.entities.user.AccountLoggedInHeader
import vallarel.sdk.domain.entities.user.AccountLoggedOutHeader

/**
 * Text fields are unwrapped through .value, and the header button goes through
 * HeaderButtonUiItem.from. Only the logged-in branch reads isDarkThemeEnabled, which it uses to
 * pick the image URL for the current theme.
 */
internal fun AccountHeader.toUiHeader(isDarkThemeEnabled: Boolean): UiItem {
    return when (this) {
        is AccountLoggedInHeader ->
            AccountHeaderLoggedIn(
                title = title.value,
                subtitle = subtitle.value,
                routeAction = action,
                headerButtonUiItem = HeaderButtonUiItem.from(headerButton),
                imageUrl = image.getImage(isDarkThemeEnabled).url
            )
        is AccountLoggedOutHeader ->
            AccountHeaderLoggedOut(
                title = title.value,
                description = description.value,
                actionText = actionText.value,
                routeAction = action,
                headerButtonUiItem = HeaderButtonUiItem.from(headerButton)
            )
    }
}
